/*
 * A single bold, centred, 28 sp text in white, inset 30 dp on each side.
 */
package app.pin

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The instruction of a slide screen, centred in white over its coloured background. */
@Composable
fun InstructionHeader(text: String) {
    // The colour is fixed, so contrast depends on the caller's background. The horizontal padding
    // narrows the line, so long instructions wrap before they reach the edges.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 30.dp),
        style = TextStyle(color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    )
}
