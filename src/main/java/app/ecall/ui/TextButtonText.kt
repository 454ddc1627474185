/*
 * Builds a reusable row-content lambda that draws a text-button caption in the theme's
 * onBackground color, at the large theme size, in medium-weight centered sans-serif.
 */
package app.ecall.ui

import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Wraps the string in an AnnotatedString and passes style values straight to Text instead of
 * building a TextStyle.
 */
fun TextButtonText(string: String): @Composable RowScope.() -> Unit = {
    Text(
        text = AnnotatedString(string),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = TextSizes.textSizeLarge(),
        fontWeight = FontWeight.Medium,
        fontFamily = TextStyles.fontSansSerif,
        textAlign = TextAlign.Center
    )
}
