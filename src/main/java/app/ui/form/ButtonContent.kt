/*
 * Returns a composable RowScope lambda that draws just the given text in the shared text-button
 * style.
 */
package app.ui.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.miridex.common.ui.theming.TextStyles

fun ButtonContent(text: String): @Composable RowScope.() -> Unit = {
    Text(
        text = text,
        style = TextStyles.textButtonStyle()
    )

}
