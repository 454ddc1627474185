/*
 * Draws a full-width outlined button with a 3dp primary-coloured border, a surface background and
 * a centred primary-coloured label, and shows it in three previews. Callers supply the label and
 * click handler. Colours come from the active MaterialTheme, so the same call adapts to the light
 * and dark themes used in the previews.
 */
package com.miridex.common.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.CompanionDarkTheme
import com.miridex.common.ui.theming.CompanionLightTheme
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles

@Composable
fun CMSOutlinedButton(modifier: Modifier = Modifier.fillMaxWidth(), text: String, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(12),
        border = BorderStroke(3.dp, SolidColor(MaterialTheme.colors.primary)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onSurface
        )
    ) {
        // This 4dp vertical padding adds to the button's own content padding and makes the button
        // taller.
        Column(modifier = Modifier.padding(vertical = 4.dp)) {
            Text(
                text = text,
                style = TextStyle(
                    color = MaterialTheme.colors.primary,
                    fontSize = TextSizes.textSizeLarge(),
                    fontWeight = FontWeight.Medium,
                    fontFamily = TextStyles.fontSansSerif,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

@Preview(showBackground = true, name = "DefaultPreviewOutlinedButton")
@Composable
fun DefaultPreviewOutlinedButton() {
    CompanionLightTheme {
        CMSOutlinedButton(text = "Button") { }
    }
}

@Preview(showBackground = true, name = "DefaultPreviewOutlinedButtonWithLongText")
@Composable
fun DefaultPreviewOutlinedButtonWithLongText() {
    CompanionLightTheme {
        CMSOutlinedButton(text = "Button") { }
    }
}

/**
 * Renders the same button in the dark theme to check that the border, background and label colours
 * follow the theme.
 */
@Preview(showBackground = true, name = "DarkThemePreviewOutlinedButton")
@Composable
fun DarkThemePreviewOutlinedButton() {
    CompanionDarkTheme {
        CMSOutlinedButton(text = "Button") { }
    }
}
