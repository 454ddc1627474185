/*
 * A column padded by 16 dp, with the title at titleSize above the toggle button.
 */
package app.pin

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** The toggle card's body, written from showToggleCard's call: the title over the start/stop button. */
@Composable
internal fun ToggleCardContent(
    isActive: Boolean, startText: String, stopText: String, onClick: () -> Unit,
    context: Context, bodySize: TextUnit, titleSize: TextUnit, title: String,
) {
    Column(Modifier.padding(16.dp)) {
        Text(title, fontSize = titleSize)
        // isActive, both labels and the click handler pass unchanged to showToggleButton.
        showToggleButton(isActive, startText, stopText, onClick)
    }
}
