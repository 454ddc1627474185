/*
 * Draws a full-size grey panel with a close button in the top-right corner and, in the centre, two
 * decorative images beneath a warning icon and a bold white title from the
 * three_wrong_attempts_title string. The caller's closeButtonClick is handed to the button
 * unchanged, and the button's content comes from IconComposableHolder. All images go through
 * IconImage from this package.
 */
package app.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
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
import app.telderen.IconComposableHolder

@Composable
fun Header(closeButtonClick: () -> Unit) {
    // Box children are drawn in declaration order, so the decorations are painted over the
    // button's corner area and the Column is painted last, on top of everything; contentAlignment
    // only centres children that set no align of their own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp)
            .background(Color(0xFF7C7C7C)),
        contentAlignment = Alignment.Center
    ) {
        IconButton(
            onClick = closeButtonClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(24.dp)
                .size(36.dp, 36.dp),
            content = IconComposableHolder.composable
        )
        // Passing "" instead of null still makes IconImage attach semantics with the Image role
        // and an empty description.
        IconImage(
            painterResource(R.drawable.pin_decoration_top),
            contentDescription = "",
            modifier = Modifier.align(Alignment.Center)
        )
        // fillMaxWidth stretches the bottom decoration's box across the panel, and IconImage's
        // default ContentScale.Fit scales the drawable to fit inside that width.
        IconImage(
            painterResource(R.drawable.pin_decoration_bottom),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()

        )
        // With no modifier the Column wraps its content, and the Box's Center alignment places it
        // in the middle of the panel.
        Column(
        ) {
            IconImage(
                painterResource(R.drawable.alert_warning),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = stringResource(R.string.three_wrong_attempts_title),
                modifier = Modifier
                    .width(300.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 28.dp, bottom = 0.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.Bold)
            )
        }

    }
}
