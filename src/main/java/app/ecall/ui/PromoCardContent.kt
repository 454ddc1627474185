/*
 * Renders a promo card in one of three modes. With showPlaceholder it shows an image sequence.
 * With showProgress it shows an image sequence whose finish runs a progress action. Otherwise it
 * shows the full card: title, subtitle, an optional count picker, an icon and switch row, and one
 * or two buttons. showPlaceholder is checked first, so it wins when both flags are set. compact
 * narrows the spacing under the subtitle, hides the picker and adds an outlined secondary button.
 * Each callback handed to a child is wrapped in a remembered action keyed on the values it
 * captures.
 */
package app.ecall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.actions.ForwardingAction
import app.ui.actions.ValueCallback
import app.ui.components.CountPicker
import app.ui.components.ImageSequence
import app.ui.handlers.ChoiceAction

class PromoCardContent(
    val showPlaceholder: Boolean,
    val showProgress: Boolean,
    val compact: Boolean,
    val title: String,
    val subtitle: String,
    val onDismiss: (Int) -> Unit,
    val pendingMillis: Long,
    val onPrimaryAction: (Boolean) -> Unit,
    val onSecondaryAction: (Boolean) -> Unit,
    val shape: ButtonColors,
    val onExtraAction: (Boolean) -> Unit,
    val textResId: Array<Int>,
    val tintColor: (Long?, Boolean) -> Unit,
    val enabled: Boolean,
    val painter: Painter,
    val actionLabel: String,
    val onClick: (Boolean) -> Unit,
    val label: String,
    val secondaryActionLabel: String,
) {
    @Composable
    operator fun invoke() {
        if (showPlaceholder) {
            Column(Modifier.padding(bottom = 320.dp)) {
                // Keyed on tintColor only, which is the single value this action captures, so the
                // action is rebuilt only when that callback changes.
                val onFinished = remember(tintColor) { ForwardingAction(21, tintColor) }
                ImageSequence(textResId, onFinished)
            }
        } else if (showProgress) {
            Column(Modifier.padding(bottom = 280.dp)) {
                // All four captured values are keys, so a change to any of them builds a fresh
                // ProgressAction instead of keeping one that holds stale values.
                val onFinished = remember(tintColor, compact, pendingMillis, enabled) {
                    ProgressAction(tintColor, compact, pendingMillis, enabled)
                }
                ImageSequence(textResId, onFinished)
            }
        } else {
            // Example: compact true leaves 0.dp under the subtitle, while false leaves 60.dp above
            // the count picker that appears only in that case.
            val topStart = if (compact) 0.dp else 60.dp
            // This shared 20.dp pads the title's bottom, the subtitle's sides and the switch row's
            // top and bottom.
            val horizontalDp = 20.dp
            Text(
                title,
                Modifier.padding(bottom = horizontalDp),
                color = MaterialTheme.colors.onSurface,
                style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold),
            )
            Text(
                subtitle,
                Modifier.padding(start = horizontalDp, end = horizontalDp, bottom = topStart),
                color = MaterialTheme.colors.onSurface,
                style = TextStyle(fontSize = 15.sp),
            )
            // The count picker appears only in non-compact mode, and its selections reach
            // onDismiss through the remembered ValueCallback.
            if (!compact) {
                val onCountChange = remember(onDismiss) { ValueCallback(27, onDismiss) }
                CountPicker(9, 5, onCountChange)
            }
            Row(
                Modifier.fillMaxWidth().padding(top = horizontalDp, bottom = horizontalDp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The theme's primary colour tints whatever the painter draws, shown on a 30 by 30
                // square with 6.dp corners over the surface colour.
                val iconTint = MaterialTheme.colors.primary
                Image(
                    painter,
                    "",
                    Modifier.size(30.dp, 30.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(MaterialTheme.colors.surface),
                    colorFilter = ColorFilter.tint(iconTint),
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    actionLabel,
                    color = MaterialTheme.colors.onSurface,
                    style = TextStyle(fontSize = 13.sp),
                )
                // This nested full-width row with End arrangement pushes the switch to the far
                // right, past the icon and label.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val onCheckedChange = remember(onClick) { ValueCallback(28, onClick) }
                    // The switch only mirrors enabled and reports changes through onClick, so it
                    // flips visibly only once the caller passes a new enabled value.
                    Switch(checked = enabled, onCheckedChange = onCheckedChange)
                }
            }
            // Both the primary and secondary callbacks are captured along with compact, and all
            // three are keys, so ChoiceAction is rebuilt if any of them changes.
            val onPrimary = remember(compact, onPrimaryAction, onSecondaryAction) {
                ChoiceAction(2, onPrimaryAction, onSecondaryAction, compact)
            }
            Button(
                onClick = onPrimary,
                modifier = Modifier.fillMaxWidth().height(64.dp),
                enabled = pendingMillis > 0L,
                shape = RoundedCornerShape(16.dp),
                colors = shape,
            ) {
                // ButtonLabel is built with the text and then invoked with this RowScope, so the
                // label is drawn inside the button's content row.
                ButtonLabel(label)(this)
            }
            // Only compact mode adds the outlined secondary button, whose action pairs the primary
            // callback with onExtraAction.
            if (compact) {
                val onSecondary = remember(onPrimaryAction, onExtraAction) {
                    PairedAction(onPrimaryAction, onExtraAction, 2)
                }
                OutlinedButton(
                    onClick = onSecondary,
                    modifier = Modifier.fillMaxWidth().height(64.dp),
                    shape = RoundedCornerShape(16.dp),
                ) {
                    // Drawn the same way as the primary label, using the secondary action text.
                    SecondaryButtonLabel(secondaryActionLabel)(this)
                }
            }
        }
    }
}
