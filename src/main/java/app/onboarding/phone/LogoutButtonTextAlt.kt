/*
 * Provides a row-scoped composable that draws a bold, centred "Logout" label in the theme's
 * primary colour, for use as button content.
 */
package app.onboarding.phone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles

/**
 * Alternative logout button text content.
 */
object LogoutButtonTextAlt {

    /**
     * The text comes from a hard-coded literal, the size from TextSizes.textSizeLarge() and the
     * font family from TextStyles.fontSansSerif, all read during composition.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = AnnotatedString("Logout"),
            color = MaterialTheme.colors.primary,
            fontSize = TextSizes.textSizeLarge(),
            fontWeight = FontWeight.Bold,
            fontFamily = TextStyles.fontSansSerif,
            textAlign = TextAlign.Center,
        )
    }
}
