/*
 * Emits both 64 dp full-width buttons straight into the caller's layout, with no container of its
 * own.
 */
package app.pin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ecall.ui.TextButtonText
import com.miridex.companion.R

/**
 * A sheet's two buttons: start, and cancel under it.
 */
@Composable
fun ActionButtons(onStart: () -> Unit, onCancel: () -> Unit) {
    Button(onClick = onStart, modifier = Modifier.fillMaxWidth().height(64.dp), content = { Text(stringResource(R.string.timed_mode_start)) })
    // The cancel label goes through TextButtonText, which builds the button's content.
    TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth().height(64.dp), content = TextButtonText(stringResource(R.string.timed_mode_cancel)))
}
