/*
 * Composes a marker label whose layout is chosen by the integer code given at construction. Code 0
 * is a padded, centred bold row prefixed with a localized event-type caption, code 1 a centred
 * bold row with the bare label, and code 2 a caption in the error colour centred in all available
 * space. Any other code shows the label as plain text. The instance is built once and then invoked
 * like a function inside composition.
 */
package app.map.marker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MarkerLabelContent(private val pos: Int, private val label: String?) {
    @Composable
    operator fun invoke() {
        when (pos) {
            0 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // String interpolation turns a null label into the literal text null after the
                    // caption, so this branch does not throw.
                    Text(
                        stringResource(R.string.main_events_alert_btn_event_type) + ": $label",
                        style = TextStyle(
                            color = MaterialTheme.colors.secondaryVariant,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            1 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Codes 1 and 2 require a non-null label; label!! throws NullPointerException
                    // during composition when it is null.
                    Text(
                        label!!,
                        style = TextStyle(
                            color = MaterialTheme.colors.secondaryVariant,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            2 -> {
                // fillMaxSize takes all available space, wrapContentHeight then centres the text
                // vertically within it, and TextAlign.Center handles the horizontal axis.
                Text(
                    label!!,
                    modifier = Modifier.fillMaxSize().wrapContentHeight(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.error)
                )
            }
            else -> {
                // Any other code, including negative ones, renders the label unstyled, and renders
                // nothing when the label is null.
                label?.let {
                    Text(label)
                }
            }
        }
    }
}
