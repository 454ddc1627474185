/*
 * Renders a form with a title, a message, two caller-supplied Android NumberPicker views side by
 * side and a confirm button. Content picks a layout by kind. For some kinds it builds a fresh
 * instance with kind 0 or 2 inside a rectangular Surface, so the wrapped path draws the same
 * layout one level down. Pressing the button reads both pickers' current values and passes them to
 * the two callbacks.
 */
package app.ui.form

import android.widget.NumberPicker
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

internal class PickerContent(
    private val kind: Int,
    private val title: String,
    private val message: String,
    private val firstPicker: NumberPicker,
    private val secondPicker: NumberPicker,
    private val onFirstPicked: (Int) -> Unit,
    private val onSecondPicked: (Int) -> Unit,
    private val buttonText: String,
) {

    @Composable
    fun Content() {
        // Kinds 1 and 3+ wrap the plain layouts of kinds 0 and 2 in a surface.
        when (kind) {
            0 -> PickerLayout()

            1 -> Surface(shape = RectangleShape) {
                PickerContent(
                    0,
                    title,
                    message,
                    firstPicker,
                    secondPicker,
                    onFirstPicked,
                    onSecondPicked,
                    buttonText
                ).Content()
            }

            // Kind 2 draws exactly what kind 0 draws, since both only call PickerLayout.
            2 -> PickerLayout()

            else -> Surface(shape = RectangleShape) {
                PickerContent(
                    2,
                    title,
                    message,
                    firstPicker,
                    secondPicker,
                    onFirstPicked,
                    onSecondPicked,
                    buttonText
                ).Content()
            }
        }
    }

    @Composable
    private fun PickerLayout() {
        Box {
            // This empty fixed-size box is stacked under the Column in the same Box, so the form
            // covers an area of at least 360 by 320 dp, with the Column at the top-start.
            Box(Modifier.size(360.dp, 320.dp))
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Holds only a spacer, leaving a 10 dp gap above the title row.
                Row {
                    Spacer(Modifier.size(10.dp))
                }
                Row {
                    Text(text = title)
                    Spacer(Modifier.size(10.dp))
                    Text(text = message)
                }
                Row {
                    // The factory returns the caller's own picker instance, so its value follows
                    // the user's scrolling and can be read directly on click.
                    AndroidView(factory = { firstPicker })
                    Spacer(Modifier.size(10.dp))
                    AndroidView(factory = { secondPicker })
                }
                Row {
                    // The click reads both pickers at that moment and calls onFirstPicked before
                    // onSecondPicked.
                    Button(
                        onClick = {
                            onFirstPicked(firstPicker.value)
                            onSecondPicked(secondPicker.value)
                        },
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .height(64.dp),
                    ) {
                        // Content is a RowScope extension declared inside ButtonLabel, so with
                        // puts the label in scope within the button's row content and lets the
                        // extension be called.
                        with(ButtonLabel(buttonText)) { Content() }
                    }
                }
            }
        }
    }
}
