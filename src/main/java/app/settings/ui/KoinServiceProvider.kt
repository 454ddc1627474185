/*
 * Resolves a dependency from the fragment's Koin container when invoked. Kind 0 gives
 * ApplicationState and any other kind gives Preferences, each with no qualifier or parameters.
 */
package app.settings.ui

import com.miridex.appsettings.SpeedUnitSettingFragment
import com.miridex.common.ApplicationState
import com.miridex.preferences.Preferences

class KoinServiceProvider(private val fragment: SpeedUnitSettingFragment, private val kind: Int) : Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    0 -> fragment.getKoin().get(ApplicationState::class, null, null)
    else -> fragment.getKoin().get(Preferences::class, null, null)
  }
}
