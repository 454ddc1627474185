/*
 * Renders the lock screen: a colored box stacks a background image, a full-width overlay and a
 * centered column of lock image, title and subtitle, and, while isPresented is false, a slide
 * button at the bottom that calls actionHandler. Box draws children in order, so each later child
 * is painted over the earlier ones.
 */
package app.pin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.ui.SlideToUnlockButton

@Composable
fun SlideToUnlockSection(
    actionHandler: () -> Unit,
    isPresented: Boolean,
    varianattId: Int,
    entityId: Int,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp)
            .background(
                color = Color(4291759121)
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(painterResource(R.drawable.pin_background), "", Modifier.align(Alignment.Center))
        // The overlay is stretched to full width while the base image keeps its own size; both are
        // centered.
        Image(painterResource(R.drawable.pin_background_overlay), "", Modifier.align(Alignment.Center).fillMaxWidth(1f))
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Offsets act after layout: the image rises 48 dp and the title 24 dp while the
            // subtitle stays put, so each of the two gaps between them grows by 24 dp.
            Image(painterResource(R.drawable.lock_image), "", Modifier.offset(y = (-48).dp))
            Text(
                text = stringResource(R.string.pin_unlock_title),
                modifier = Modifier.offset(y = (-24).dp),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
            Text(
                text = stringResource(R.string.pin_unlock_subtitle),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            )
        }
        // When isPresented is true the slider leaves the composition entirely, so any state it
        // remembers is dropped and it starts fresh if it returns.
        if (!isPresented) {
            Column(
                modifier = Modifier.fillMaxSize().padding(bottom = 12.dp),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same color literal is used for the box background and for two button
                // arguments; keep all three in step when changing it.
                SlideToUnlockButton(
                    stringResource(R.string.pin_unlock_slider),
                    Color(4291759121),
                    Color.White,
                    painterResource(R.drawable.slide_knob),
                    Color(4291759121),
                    Pair(64.dp, 64.dp),
                    Color.White,
                    varianattId,
                    { actionHandler() },
                    entityId,
                )
            }
        }
    }
}
