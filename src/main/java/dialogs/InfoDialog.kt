package dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miridex.companion.R

/**
 * The home screen's information dialog: a title, a message and up to four more lines, each shown
 * when given; OK dismisses it.
 */
@Composable
fun InfoDialog(
    title: String?,
    message: String?,
    line1: String?,
    line2: String?,
    line3: String?,
    line4: String?,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.sos_dialog_ok)) } },
        title = title?.let { { Text(it) } },
        text = { Text(listOfNotNull(message, line1, line2, line3, line4).joinToString("\n")) },
    )
}
