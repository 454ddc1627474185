/*
 * Holds a button caption and draws it as text in the shared text-button style, through an
 * extension that can only be called inside a row's content.
 */
package app.ui.form

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.miridex.common.ui.theming.TextStyles

internal class ButtonLabel(
    private val text: String,
) {

    @Composable
    fun RowScope.Content() {
        Text(
            text = text,
            style = TextStyles.textButtonStyle(),
        )
    }
}
