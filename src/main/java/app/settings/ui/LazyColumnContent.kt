/*
 * Adds one toggle row to a lazy list when invoked with its scope. The row shows checked as its
 * state, and each toggle goes through a ToggleChangeHandler built from visible and the three
 * callbacks.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.miridex.common.ui.ToggleRow
import theme.LocalContent
import toggles.ToggleChangeHandler

class LazyColumnContent(private val enabled: Boolean, private val checked: Boolean, private val visible: Boolean, private val onPrimary: (Boolean) -> Unit, private val onSecondary: (Boolean) -> Unit, private val onTertiary: (Boolean) -> Unit) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item {
            val text = stringResource(2131889905)
            val textColor = LocalContent.current.textColor
            // Keyed on visible and the three callbacks, so the handler is rebuilt only when one of
            // them changes and not on every recomposition.
            val onCheckedChange = remember(visible, onPrimary, onSecondary, onTertiary) {
                ToggleChangeHandler(2, onPrimary, onSecondary, onTertiary, visible)
            }
            ToggleRow(text, enabled, textColor, enabled = checked, onCheckedChange = onCheckedChange)
        }
    }

}
