/*
 * A right-aligned row of two text buttons that use the platform's own cancel and OK strings.
 */
package app.pin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** The panel's two actions, shown by `show`: cancel, then confirm. */
@Composable
fun PanelActions(onClick: () -> Unit, onCancel: () -> Unit) {
    // Arrangement.End follows layout direction, so in right-to-left layouts the buttons sit at the
    // left edge.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) }
        TextButton(onClick = onClick) { Text(stringResource(android.R.string.ok)) }
    }
}
