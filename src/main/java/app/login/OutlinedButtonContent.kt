/*
 * Fills an outlined button's row with either a progress indicator or the continue label, chosen by
 * isEnabled. When false it shows a circular indicator 40dp high with 4dp padding. When true it
 * shows the localized continue text in the given color, styled with the theme's text-button style.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.TextStyles

@Composable
fun RowScope.OutlinedButtonContent(isEnabled: Boolean, textColor: Color) {

    when (isEnabled) {
        false -> CircularProgressIndicator(
            modifier = Modifier
                .height(40.dp)
                .padding(4.dp)
        )

        true -> {
            val textString = stringResource(id = R.string.continue_)
            val textButtonStyle = TextStyles.textButtonStyle()
            Text(
                text = textString, color = textColor, style = textButtonStyle
            )
        }
    }
}
