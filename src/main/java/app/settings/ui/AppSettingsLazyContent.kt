/*
 * Adds one settings item to a lazy list. invoke receives the list scope as Any?, builds a
 * SettingsItemContent2 from the stored flags and emits it as a single item.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.miridex.appsettings.AppSettingsFragment

class AppSettingsLazyContent(
  private val fragment: AppSettingsFragment,
  private val position: Int,
  private val enabled: Boolean,
  private val showDivider: Boolean,
  private val showHeader: Boolean,
  private val showFooter: Boolean,
  private val showDebug: Boolean,
) : Function1<Any?, Any?> {

  override operator fun invoke(obj: Any?): Any? {
    // Throws if called with anything but a LazyListScope.
    val scope = obj as LazyListScope
    val content = SettingsItemContent2(
      fragment,
      position,
      enabled,
      showDivider,
      showHeader,
      showFooter,
      showDebug,
    )
    scope.item { content(this) }
    return Unit
  }
}
