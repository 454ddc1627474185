/*
 * Returns a composable RowScope lambda that draws the given text in the shared text-button style,
 * after a fixed 20 dp spacer, so the label starts indented within the row.
 */
package app.ui.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.TextStyles

fun TextButtonContent(text: String): @Composable RowScope.() -> Unit = {
    Spacer(modifier = Modifier.width(20.dp))
    Text(
        text = text,
        style = TextStyles.textButtonStyle()
    )
}
