/*
 * Shows a progress state with a colored background, an instruction header and a bottom-anchored
 * slide button that calls dismiss. slideProgress selects both the color and the text, and the same
 * color is passed to the button so it matches the screen.
 */
package app.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.SlideToUnlockButton

@Composable
fun SlideProgressSection(slideProgress: Double, entityId: Int, varianattId: Int, dismiss: () -> Unit) {
    // The when matches exact Double values, so only 1.0 and 0.5 get their own color and text; 0.75
    // or 0.49 fall into the else case just like 0.0.
    val backgroundColor = when (slideProgress) {
        1.0 -> Color(4291759121)
        0.5 -> Color(4294927872)
        else -> Color(4294948352)
    }
    val text = stringResource(
        when (slideProgress) {
            1.0 -> R.string.slide_progress_done
            0.5 -> R.string.slide_progress_half
            else -> R.string.slide_progress_start
        }
    )

    Box(
        modifier = Modifier.fillMaxSize().padding(0.dp).background(color = backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        InstructionHeader(text)
        Column(
            modifier = Modifier.fillMaxSize().padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Arguments are positional; the two Int slots receive entityId and then varianattId,
            // on either side of the callback.
            SlideToUnlockButton(
                stringResource(R.string.slide_progress_button),
                backgroundColor,
                Color.White,
                painterResource(R.drawable.slide_knob),
                backgroundColor,
                Pair(64.dp, 64.dp),
                Color.White,
                entityId,
                { dismiss() },
                varianattId,
            )
        }
    }
}
