/*
 * Returns a Row content lambda that shows selectedText or unselectedText depending on isSelected.
 * The text is bold sans-serif at the given size, coloured with the theme's primaryVariant. That
 * colour is read from MaterialTheme at composition, so it follows whichever theme encloses the
 * row.
 */
package app.ecall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.miridex.common.ui.theming.TextStyles

internal fun OutlinedButtonLabel3(
    isSelected: Boolean, selectedText: String, unselectedText: String, fontSize: TextUnit
): @Composable RowScope.() -> Unit = {
    Text(
        text = if (isSelected) selectedText else unselectedText,
        style = TextStyle(
            color = androidx.compose.material.MaterialTheme.colors.primaryVariant,
            fontSize = fontSize,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
            fontFamily = TextStyles.fontSansSerif
        )
    )
}
