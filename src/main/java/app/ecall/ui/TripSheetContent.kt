/*
 * Builds a sheet body: a tap-absorbing column holding ActionButtons, whose first callback launches
 * countdownAction in the supplied scope and whose second calls sheetElevation(false).
 */
package app.ecall.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pin.ActionButtons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TripSheetContent(
    private val systemColors: MutableInteractionSource,
    private val content: CoroutineScope,
    private val onCancel: (Long, Boolean) -> Unit,
    private val triggerCountdown: Long,
    private val triggerExecute: Boolean,
    private val sheetElevation: (Boolean) -> Unit,
    private val bringIntoView: () -> Unit
) : @Composable () ->Unit {
    @Composable
    override fun invoke() {
        // Clickable with an empty handler and no indication consumes taps on the column without a
        // ripple, reporting interactions to systemColors.
        Column(
            Modifier.clickable(
                interactionSource = systemColors,
                indication = null,
                onClick = {}
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            ActionButtons(
                {
                    content.launch {
                        // triggerCountdown is used as the delay, so onCancel receives now plus it;
                        // sheetElevation gets true, then bringIntoView runs after 500 ms.
                        countdownAction(onCancel, triggerCountdown, triggerExecute, sheetElevation, bringIntoView)
                    }
                },
                { sheetElevation(false) }
            )
        }
    }
}
