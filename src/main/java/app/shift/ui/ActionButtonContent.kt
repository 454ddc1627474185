/*
 * Supplies button content that swaps the cancel label for an indeterminate progress spinner while
 * isLoading is true.
 */
package app.shift.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miridex.common.ui.theming.TextStyles

@Composable
fun ActionButtonContent(isLoading: Boolean) = if (isLoading) {
    // The spinner replaces the label entirely, and no text is drawn beside it.
    CircularProgressIndicator()
} else {
    Text(
        stringResource(R.string.default_button_cancel),
        style = TextStyles.textButtonStyle()
    )
}
