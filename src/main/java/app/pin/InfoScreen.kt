/*
 * Draws a static full-height information screen: a solid background with an image, a bold title
 * and a smaller subtitle stacked and centered, then lifted 96 dp above the vertical center.
 */
package app.pin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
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

@Composable
fun InfoScreen() {
    // The outer box only fills height; its width follows the inner box, which asks for the full
    // available width.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(
                color = Color(4279035294)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(1f).fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // offset moves the column after layout, so centering is computed first and the whole
            // group is then drawn 96 dp higher without changing its measured position.
            Column(
                modifier = Modifier.offset(y = (-96).dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(R.drawable.pin_info_image), "")
                // TextAlign.Center only centers lines within the text's own width; the column's
                // horizontal alignment centers the text block itself, which matters once a string
                // wraps.
                Text(
                    text = stringResource(R.string.pin_info_title),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                Text(
                    text = stringResource(R.string.pin_info_subtitle),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
