/*
 * Shows the training dialog with a seconds counter that a coroutine refreshes once a second; a new
 * enterTimeStamp restarts that loop.
 */
package app.maps.support

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.miridex.companion.R
import kotlinx.coroutines.delay

/**
 * The running triple-tap training: what to do and the time left of its one-minute window
 * (ApplicationState.startTripleTapTraining) from [enterTimeStamp]; Cancel runs [onCancel].
 */
@Composable
fun ActionDialog(onCancel: () -> Unit, enterTimeStamp: Long) {
    var left by remember { mutableLongStateOf(0L) }
    LaunchedEffect(enterTimeStamp) {
        do {
            // Seconds left, floored and never negative: entered at 1,000,000 ms and now 1,015,500
            // gives 44,500 ms, so 44; after the minute it is 0 and the loop stops.
            left = (enterTimeStamp + 60_000L - System.currentTimeMillis()).coerceAtLeast(0L) / 1000
            delay(1000)
        } while (left > 0)
    }
    // Dismissing outside the dialog also cancels; 44 seconds shows as 0 and 44.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.training_in_progress)) },
        text = { Text(stringResource(R.string.emergency_time_left_ms, left / 60, left % 60)) },
        confirmButton = { TextButton(onCancel) { Text(stringResource(R.string.cancel)) } },
    )
}
