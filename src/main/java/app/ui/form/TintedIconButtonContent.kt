/*
 * Returns a composable RowScope lambda that draws the reply icon, a 12 dp spacer and the given
 * text. Icon tint and text colour both use the theme's secondary colour when tinted is true, and
 * onSurfaceVariant otherwise.
 */
package app.ui.form

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.TextStyles

fun TintedIconButtonContent(text: String, tinted: Boolean): @Composable RowScope.() -> Unit {


    // The colours are read from MaterialTheme when the lambda is composed, so they follow the
    // theme in effect at that point.
    return {

        // painterResource is composable, so it has to be called inside the lambda.
        val painter = painterResource(R.drawable.ic_reply_icon)

        val tintColorFilter = if (tinted) {
            ColorFilter.tint(MaterialTheme.colorScheme.secondary)
        } else {
            ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant)
        }

        Image(
            painter = painter,
            contentDescription = "",
            colorFilter = tintColorFilter
        )

        Spacer(modifier = Modifier.size(12.dp))
        Text(
            text = text,
            style = TextStyles.textButtonStyle(),
            color = if (tinted) {
                MaterialTheme.colorScheme.secondary
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
    }
}
