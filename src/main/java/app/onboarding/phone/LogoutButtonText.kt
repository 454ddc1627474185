/*
 * Provides a bold, centred "Logout" label in the theme's primary colour as a row-scoped composable
 * for button content.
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
 * Logout button text content.
 */
object LogoutButtonText {

    /**
     * The label is a fixed literal rather than a string resource, and colour, size, weight and
     * family are set directly on Text rather than through a TextStyle.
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
