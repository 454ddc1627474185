/*
 * Draws one fixed string as a centered, medium-weight, large sans-serif label in the theme's
 * onBackground color, shaped as a RowScope content lambda for button slots.
 */
package app.ecall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles

internal class TextButtonLabel(private val string: String) : @Composable (RowScope) ->Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Styling goes through Text's separate parameters rather than one TextStyle; the RowScope
        // receiver is unused.
        Text(
            AnnotatedString(string),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = TextSizes.textSizeLarge(),
            fontWeight = FontWeight.Medium,
            fontFamily = TextStyles.fontSansSerif,
            textAlign = TextAlign.Center
        )
    }
}
