/*
 * Draws one fixed string as a centered, medium-weight, large sans-serif label in the theme's
 * primary color, packaged as a RowScope content lambda for button slots.
 */
package app.ecall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles

/**
 * Implementing the composable function type lets an instance be passed directly as row content;
 * the RowScope receiver is unused.
 */
internal class OutlinedButtonLabel(private val string: String) : @Composable (RowScope) ->Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            string,
            style = TextStyle(
                color = MaterialTheme.colorScheme.primary,
                fontSize = TextSizes.textSizeLarge(),
                fontWeight = FontWeight.Medium,
                fontFamily = TextStyles.fontSansSerif,
                textAlign = TextAlign.Center
            )
            )
    }
}
