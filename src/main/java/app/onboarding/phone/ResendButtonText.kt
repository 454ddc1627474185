/*
 * Provides the label for the resend-code text button: the localized resend string, bold and
 * centred in the theme's primary colour.
 */
package app.onboarding.phone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles

/**
 * Resend button text content.
 */
object ResendButtonText {

    /**
     * Passed unchanged as TextButton's content parameter. The string resource is looked up when
     * the lambda runs in composition, so the text always follows the current resources.
     */
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = AnnotatedString(stringResource(R.string.phone_code_resend)),
            color = MaterialTheme.colors.primary,
            fontSize = TextSizes.textSizeLarge(),
            fontWeight = FontWeight.Bold,
            fontFamily = TextStyles.fontSansSerif,
            textAlign = TextAlign.Center,
        )
    }
}
