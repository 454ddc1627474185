/*
 * Shows a row of action buttons for one item inside an animated-visibility block. The app state,
 * item model and drawable pass straight through, while the panel state and the string click
 * callback are each wrapped in an action object.
 */
package app.ecall.ui

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.actions.ForwardingAction
import app.ecall.data.ItemModel
import app.ui.actions.IndexedAction
import app.ui.state.PanelState
import com.miridex.common.ApplicationState

class AnimatedIconContent(
    val appState: ApplicationState,
    val itemModel: ItemModel,
    val drawable: Drawable,
    val iconHolder: PanelState,
    val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(receiver: AnimatedVisibilityScope) {
        // Keyed on iconHolder, so ActionButtonRow gets the same hide action on every recomposition
        // until a different panel state object is supplied.
        val onHide = remember(iconHolder) { ForwardingAction(20, iconHolder) }
        val onSelect = remember(onClick) { IndexedAction(14, onClick) }
        ActionButtonRow(
            appState,
            itemModel,
            drawable,
            onHide,
            onSelect,
        )
    }
}
