/*
 * Shows a circular spinner while showProgress is true and the localized continue label in the
 * text-button style otherwise, so the button never shows both at once.
 */
package app.onboarding.phone

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.common.StringResources
import com.miridex.common.ui.theming.TextStyles

// Content of the continue button on the code entry screen
@Composable
fun RowScope.CodeEntryButtonContent(showProgress: Boolean) {
    if (showProgress) {
        CircularProgressIndicator()
    } else {
        Text(
            text = StringResources.get(R.string.continue_title),
            style = TextStyles.run { textButtonStyle() }
        )
    }
}
