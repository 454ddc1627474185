/*
 * Builds the disposable for a DisposableEffect. Kind 0 casts the fragment to
 * EmergencyTimerFragment and any other kind to SpeedUnitSettingFragment; the cast throws on a
 * mismatch, and the effect scope is not read.
 */
package app.settings.ui

import androidx.compose.runtime.DisposableEffectScope
import com.miridex.appsettings.EmergencyTimerFragment
import com.miridex.appsettings.SpeedUnitSettingFragment
import com.miridex.common.CommonFragment
import effects.FragmentDisposable

class FragmentEffectHandler(private val fragment: CommonFragment, private val kind: Int) : Function1<DisposableEffectScope, Any?> {
  override fun invoke(obj: DisposableEffectScope): Any? = when (kind) {
    0 -> FragmentDisposable(15, fragment as EmergencyTimerFragment)
    else -> FragmentDisposable(17, fragment as SpeedUnitSettingFragment)
  }
}
