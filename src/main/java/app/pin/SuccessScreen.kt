/*
 * Shows a full-screen teal success screen: an enlarged decorative layer shifted upward, and below
 * it the ic_done_all drawable tinted white, a bold success title, a smaller waiting message and a
 * wide white button. The vertical shifts are derived from the device's screen height in dp, not
 * from the Box's measured size, so they scale with the screen. The button calls the caller's
 * clickHandler, and its content comes from InvalidVersionComposableHolder.
 */
package app.pin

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.telderen.InvalidVersionComposableHolder

@Composable
fun Screen(clickHandler: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp)
            .background(Color(0xFF006E88)),
        contentAlignment = Alignment.Center
    ) {
        // A quarter of the screen height in dp. On an 800dp-tall screen this is 200, so the
        // decoration layer is offset up by 200dp and the Column down by 100dp.
        val screenHeight = LocalConfiguration.current.screenHeightDp / 4
        Box(
            modifier = Modifier
                .fillMaxSize()
                .scale(1.5f)
                .offset(y = -screenHeight.dp)
                .padding(0.dp),
            contentAlignment = Alignment.Center
        ) {
            IconImage(
                painterResource(R.drawable.pin_decoration_top),
                contentDescription = ""
            )
            IconImage(
                painterResource(R.drawable.pin_decoration_bottom),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth()
            )
        }
        // The Column is declared after the decoration Box, so it draws on top of it. Its default
        // top arrangement starts the content at the top edge plus the downward offset.
        Column(
            modifier = Modifier
                .offset(y = (screenHeight / 2).dp)
                .fillMaxSize()
                .padding(start = 60.dp, end = 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            IconImage(
                painterResource(R.drawable.ic_done_all),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
            )
            Spacer(modifier = Modifier.size(12.dp))
            androidx.compose.material.Text(
                text = stringResource(R.string.pin_login_successfully),
                modifier = Modifier.width(300.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.size(12.dp))
            androidx.compose.material.Text(
                text = stringResource(R.string.pin_login_successfully_wait),
                modifier = Modifier
                    .width(300.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.height(64.dp))
            // The button fills the Column's width minus the 60dp side padding.
            // RoundedCornerShape(16) takes a percentage of the shorter side, so the corners of the
            // 64dp-high button have a radius of about 10.24dp.
            Button(
                onClick = clickHandler,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                shape = RoundedCornerShape(16),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = Color(0xFF006E88)
                ),
                content = InvalidVersionComposableHolder.composable
            )
        }
    }
}
