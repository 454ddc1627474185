/*
 * Draws a red full-screen PIN prompt with two stacked header images, a progress indicator, a
 * title, a hint and a PinInputBox, positioned from the screen height. PinInputBox reports four
 * digits, which are compared with expectedPin. A match clears the error flag and calls
 * actionHandler. A mismatch sets the flag, which is passed back into PinInputBox on the next
 * recomposition. Clearing the input also resets the flag.
 */
package app.pin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.screenScale
import com.miridex.common.ui.PinInputBox

/**
 * Full-screen PIN entry: header image, progress indicator, title, hint and the PIN input box.
 */
@Composable
fun PinEntryScreen(
    current: Long, total: Long,
    expectedPin: Array<Int>,
    actionHandler: () -> Unit
) {
    val strings = remember { mutableIntStateOf(R.string.pin_entry_title) }
    // Error flag kept across recompositions; set by a wrong entry and cleared by a correct one or
    // by onPinCleared.
    val isError = remember { mutableStateOf(false) }

    // Converting dp to sp through the current density cancels the system font scale, so the text
    // keeps a fixed physical size.
    val titleFontSize = with(LocalDensity.current) { 20.dp.toSp() }
    val bodyFontSize = with(LocalDensity.current) { 16.dp.toSp() }

    val configuration = LocalConfiguration.current
    // Integer division throughout, e.g. 800dp gives half 400 and quarter 200, so the header image
    // moves up by 280dp and the column's top padding is max(258, 240)=258dp; at 1200dp the quarter
    // is 300 and the padding becomes 340dp; the image-scale ratio above is a float, about 1.40 for
    // 800dp.
    val halfScreenHeightDp = configuration.screenHeightDp / 2

    // Header image scale derived from the screen height relative to 571dp
    val imageScale = screenScale(1.5f, configuration.screenHeightDp / 571.0f)
    val quarterScreenHeightDp = halfScreenHeightDp / 2

    // Children of a Box draw in order, so the header image, the progress box and then the text
    // column each paint over the one before.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFCF0C11), RectangleShape)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Header area
            Box(modifier = Modifier.fillMaxWidth()) {
                // The negative offset lifts the image above the centre by a quarter of the screen
                // height plus 80dp.
                Image(
                    painter = painterResource(R.drawable.pin_background),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .offset(y = (-(quarterScreenHeightDp + 80)).dp)
                        .scale(imageScale)
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp)
            ) {
                // Background image behind the progress indicator
                Image(
                    painter = painterResource(R.drawable.pin_entry_image),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.Center)
                )

                // Placed after pin_entry_image in the same Box, so the 160dp indicator is centred
                // on top of it; current and total are passed unchanged.
                Progress(Modifier.size(160.dp).align(Alignment.Center), current, total)
            }

            // Title + subtitle + PIN input box
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = maxOf(258, quarterScreenHeightDp + 40).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))

                // The title's resource id is read from the remembered state rather than fixed.
                Text(
                    text = stringResource(strings.intValue),
                    modifier = Modifier.padding(start = 30.dp, end = 30.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = titleFontSize,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
                Text(
                    text = stringResource(R.string.pin_entry_hint),
                    modifier = Modifier.padding(horizontal = 64.dp, vertical = 0.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = bodyFontSize,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))

                // Keyed on expectedPin and actionHandler so the callback is rebuilt when either
                // changes; toList() is needed because == on an Array compares identity, not
                // contents. With expectedPin [1,2,3,4], entry 1,2,3,4 matches and 1,2,4,3 sets the
                // error. An expectedPin whose size is not four never matches.
                val onPinEntered = remember(expectedPin, actionHandler) {
                    { enteredPin: List<Int> ->
                        if (enteredPin == expectedPin.toList()) {
                            // The error is cleared before actionHandler runs, so a correct entry
                            // never leaves the error shown.
                            isError.value = false
                            actionHandler()
                        } else {
                            isError.value = true
                        }
                    }
                }
                // No keys are needed because the isError state object stays the same across
                // recompositions.
                val onPinCleared = remember { { isError.value = false } }

                // The four-digit callback packs its arguments into a list in order for
                // onPinEntered, and isError.value is read here so a change to it recomposes this
                // call.
                PinInputBox(
                    Color.Red,
                    true,
                    isError.value,
                    { a, b, c, d -> onPinEntered(listOf(a, b, c, d)) },
                    onPinCleared,
                    true
                )
            }
        }
    }
}
