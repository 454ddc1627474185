/*
 * Wraps PanelActions in AnimatedVisibility so its two callback controls animate in and out as
 * visible changes.
 */
package app.pin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable

@Composable
fun show(
    visible: Boolean = true,
    onClick: () -> Unit,
    onCancel: () -> Unit
) {
    AnimatedVisibility(visible = visible) {
        PanelActions(onClick, onCancel)
    }
}
