/*
 * Serves two roles chosen by kind. Kind 0 adds one SettingsRowContent item to a lazy list; any
 * other kind returns a FragmentDisposable for a DisposableEffect.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import com.miridex.appsettings.PreDriveReminderSettingFragment
import effects.FragmentDisposable

class PreDriveReminderContent(private val fragment: PreDriveReminderSettingFragment, private val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(obj: Any?): Any? {
    when (kind) {
      0 -> {
        val scope = obj as LazyListScope
        val content = SettingsRowContent(fragment, 1)
        scope.item { with(content) { invoke() } }
        return Unit
      }
      else -> {
        // Only checks the argument's type; the scope is not otherwise used.
        obj as DisposableEffectScope
        return FragmentDisposable(16, fragment)
      }
    }
  }
}
