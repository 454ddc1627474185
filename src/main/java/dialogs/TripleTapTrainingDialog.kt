package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miridex.companion.R

/** Asks before a training is tried again during a trip; OK runs [onConfirm]. */
@Composable
fun TripleTapTrainingDialog(onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.training_retry_title)) },
        text = { Text(stringResource(R.string.training_retry_message)) },
        confirmButton = { TextButton(onConfirm) { Text(stringResource(R.string.sos_dialog_ok)) } },
    )
}
