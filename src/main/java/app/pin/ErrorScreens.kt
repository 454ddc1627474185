/*
 * Draws a centered error page from Material 3 pieces, all colored from the current MaterialTheme.
 * The only input is clickHandler, which goes straight to the button's onClick, so the caller
 * decides what the action does.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.telderen.NoCoverageComposableHolder

// Full-screen page with an image, a title, a message and one action button.
@Composable
fun ErrorContent(clickHandler: () -> Unit) {
    // A primary container with onPrimary content keeps the button label readable and matches the
    // title, which is also drawn in primary.
    val buttonColors = ButtonDefaults.buttonColors(
        contentColor = MaterialTheme.colorScheme.onPrimary,
        containerColor = MaterialTheme.colorScheme.primary
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp)
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        // The Box centers the Column, and the 50dp top padding pushes the whole stack slightly
        // below true center.
        Column(modifier = Modifier.padding(start = 30.dp, top = 50.dp, end = 30.dp)) {
            // The image and both texts come from fixed numeric resource ids, so the app's
            // resources decide what is shown.
            Image(
                painter = painterResource(2131165383),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(78.dp, 128.dp)
            )
            // Title and message share a fixed 300dp width centered in the Column, so they wrap at
            // the same width on any screen.
            Text(
                stringResource(2131889993),
                modifier = Modifier
                    .width(300.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 28.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(Modifier.height(50.dp))
            Text(
                stringResource(2131889992),
                modifier = Modifier
                    .width(300.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(Modifier.height(50.dp))
            // fillMaxWidth takes the Column's full available width, so the button spans the screen
            // minus the 60dp side padding. RoundedCornerShape(16) is a percent, giving corners of
            // about 10dp on the 64dp height. The label comes from
            // NoCoverageComposableHolder.composable rather than being built here.
            Button(
                onClick = clickHandler,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                shape = RoundedCornerShape(16),
                colors = buttonColors,
                content = NoCoverageComposableHolder.composable
            )
        }
    }
}
