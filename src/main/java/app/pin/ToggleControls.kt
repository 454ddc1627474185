/*
 * Provides two toggle controls: a full-width outlined button and a card that wraps
 * ToggleCardContent. Both switch between start and stop labels on isActive and forward presses to
 * onClick, leaving the actual state change to the caller. Text sizes are given in dp and converted
 * to sp.
 */
@file:JvmName("ToggleControls")

package app.pin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.defaultElevation

@Composable
fun showToggleButton(
    isActive: Boolean,
    startText: String,
    stopText: String,
    onClick: () -> Unit
) {
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.White,
        contentColor = MaterialTheme.colors.primary
    )
    // Dp.toSp divides by the font scale, so the text stays 16dp on screen; at fontScale 1.3 this
    // becomes about 12.3sp and ignores the user's font size setting.
    val fontSize = with(LocalDensity.current) { 16.dp.toSp() }
    // A fixed 52dp height with a 3dp primaryVariant border and 10dp rounded corners.
    Button(
        onClick = { onClick() },
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(3.dp, MaterialTheme.colors.primaryVariant),
        colors = colors
    ) {
        // Shows stopText while active, startText otherwise.
        Text(text = if (isActive) stopText else startText, fontSize = fontSize)
    }
}

@Composable
@JvmName("showToggleCard")
fun showToggleCard(
    title: String,
    titleFontSize: Dp = 32.dp,
    startText: String,
    stopText: String,
    isActive: Boolean,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Same dp-to-sp conversion, so the default 32dp title keeps its size regardless of font scale.
    val titleSize = with(LocalDensity.current) { titleFontSize.toSp() }
    val bodySize = with(LocalDensity.current) { 17.dp.toSp() }
    Card(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        shape = RoundedCornerShape(16.dp),
        elevation = defaultElevation
    ) {
        // ToggleCardContent receives the Context and the precomputed sizes along with the toggle
        // state and labels.
        ToggleCardContent(isActive, startText, stopText, onClick, context, bodySize, titleSize, title)
    }
}
