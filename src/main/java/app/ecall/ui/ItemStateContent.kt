/*
 * Builds the column for one lazy list item. It shows at most one of three message cards, chosen
 * from the timer flag and counter states, followed by a link card whenever enabledFlags holds a
 * string. The branches are tested in order: the timer card whenever showTimer is true, then a card
 * with no button text while the counter is zero, then a countdown card while the counter is
 * positive. Each MutableState is read during composition, so a change to any of them recomposes
 * this item.
 */
package app.ecall.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.actions.IndexedAction
import app.ui.actions.LaunchAction
import app.ui.components.CountdownCard
import app.ui.components.LinkCard
import app.ui.components.MessageCard
import com.miridex.common.ApplicationState
import kotlinx.coroutines.CoroutineScope

class ItemStateContent(
    val countdown: MutableState<Long>,
    val scope: CoroutineScope,
    val onConfirm: (Long) -> Unit,
    val featureEnabled: Boolean,
    val onDismiss: (String) -> Unit,
    val onRetry: Int,
    val showTimer: MutableState<Boolean>,
    val state: MutableState<Long>,
    val visibleFlags: MutableState<Boolean>,
    val enabledFlags: MutableState<String?>,
    val appState: ApplicationState,
    val launcher: ActivityResultLauncher<String>,
    val linkOpened: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column {
            if (showTimer.value) {
                val title = stringResource(2131889957)
                val message = stringResource(2131889958)
                val buttonText = stringResource(2131889960)
                // The timer card still appears when countdown is 0, but its start button is
                // disabled until the value rises above zero.
                val canStart = countdown.value > 0L
                val onStart = remember(countdown, scope, onConfirm) {
                    LaunchAction(scope, countdown, onConfirm, 7)
                }
                MessageCard(title, 26.dp, message, buttonText, canStart, onStart)
            } else if (state.value == 0L && featureEnabled && !visibleFlags.value) {
                val title = stringResource(2131890012)
                val message = stringResource(2131890011)
                val onOpen = remember(onDismiss) { IndexedAction(12, onDismiss) }
                // Empty button text and enabled set to false are passed here, with onOpen still
                // handed over as the click handler.
                MessageCard(
                    title = title,
                    message = message,
                    buttonText = "",
                    enabled = false,
                    onClick = onOpen,
                )
            } else if (state.value > 0L) {
                // A negative state value matches none of the three branches, so no message card is
                // drawn.
                val onOpen = remember(onDismiss) { IndexedAction(13, onDismiss) }
                CountdownCard(onOpen, onRetry)
            }
            // Read once into a local so the null check smart-casts and the same string is used
            // both as a remember key and as the launch argument.
            val value = enabledFlags.value
            if (value != null) {
                // The link card is enabled only while the feature is on and linkOpened is false.
                val enabled = featureEnabled && !linkOpened.value
                val onOpen = remember(appState, value, launcher) { LaunchAction(appState, value, launcher) }
                val onClose = remember(appState) { AppStateAction(appState, 0) }
                LinkCard(enabled, onOpen, onClose)
            }
        }
    }
}
