/*
 * Shows the trip report button's label, using the string resource and the shared text-button
 * style.
 */
package app.pelvatia.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.miridex.common.ui.theming.TextStyles

@Composable
fun ButtonUiLabelContent() {
    Text(
        text = stringResource(R.string.trip_report_button),
        style = TextStyles.textButtonStyle()
    )
}
