/*
 * Draws a full-screen card on the theme background: an arrow image, a heading made from the plugin
 * string resource followed by the caller's text, a description, and a wide button. The card holds
 * no state. A tap on the button calls clickHandler directly, so whatever happens next is decided
 * by the caller.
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
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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

@Composable
fun ActionCard(text: String?, clickHandler: () -> Unit) {
    // The button colors are built once from the theme, so the button uses primary as its fill and
    // onPrimary for its icon instead of the Material defaults.
    val buttonColors = ButtonDefaults.buttonColors(
        contentColor = MaterialTheme.colors.onPrimary,
        backgroundColor = MaterialTheme.colors.primary
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(0.dp)
            .background(MaterialTheme.colors.background),
        contentAlignment = Alignment.TopCenter
    ) {
        // The 30dp side padding narrows the column. Each child then centers itself with its own
        // align modifier rather than relying on the column's alignment.
        Column(
            Modifier
                .padding(start = 30.dp, top = 50.dp, end = 30.dp)
        ) {
            Image(painter = painterResource(R.drawable.outline_arrow_forward_ios_24),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .size(78.dp, 128.dp))
            Text(
                stringResource(R.string.plugin) + " " + text,
                modifier = Modifier
                    .width(300.dp)
                    .align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colors.primary,
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Spacer(modifier = Modifier.height(50.dp))
            // The gap between the heading and the description adds up from two parts: the 50dp
            // spacer plus this text's 28dp top padding, 78dp in all.
            Text(
                stringResource(R.string.plugin_descr),
                modifier = Modifier
                    .width(300.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 28.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            Spacer(modifier = Modifier.height(50.dp))
            // fillMaxWidth fills the column's maximum width, which is the box width minus the 30dp
            // padding on each side. On a 400dp wide screen the button would be 340dp wide and 64dp
            // tall.
            Button(
                onClick = clickHandler,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                shape = RoundedCornerShape(16.dp),
                colors = buttonColors
            ) {
                Icon(painter = painterResource(R.drawable.outline_arrow_forward_ios_24),
                    contentDescription = null)
            }
        }
    }
}
