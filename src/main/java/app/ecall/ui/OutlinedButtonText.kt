/*
 * Builds a reusable row-content lambda that draws a button caption in the theme's primary color,
 * at the large theme text size, in medium-weight centered sans-serif.
 */
package app.ecall.ui

import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Returns a lambda instead of composing directly, so it can fill a button's RowScope content slot;
 * the string is captured when the function is called.
 */
fun OutlinedButtonText(string: String): @Composable RowScope.() -> Unit = {
    Text(
        text = string,
        style = TextStyle(
            color = MaterialTheme.colorScheme.primary,
            fontSize = TextSizes.textSizeLarge(),
            fontWeight = FontWeight.Medium,
            fontFamily = TextStyles.fontSansSerif,
            textAlign = TextAlign.Center
        )
    )
}
