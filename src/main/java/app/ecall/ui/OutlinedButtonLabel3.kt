package app.ecall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.miridex.common.ui.theming.TextStyles

/**
 * Button row label that shows selectedText or unselectedText depending on isSelected, at the
 * caller's fontSize.
 */
internal fun OutlinedButtonLabel3(
    isSelected: Boolean, selectedText: String, unselectedText: String, fontSize: TextUnit
): @Composable RowScope.() -> Unit = {
    Text(
        text = if (isSelected) selectedText else unselectedText,
        style = TextStyle(
            color = v0.K_2.a.current.i(),
            fontSize = fontSize,
            fontWeight = x1.k_2.g0_3,
            fontFamily = TextStyles.fontSansSerif
        )
    )
}
