/*
 * Builds text styles from two sources. One comes from fixed TextSizes values; the rest copy
 * MaterialTheme typography slots and override weight, alignment or color. The theme-based styles
 * read composition locals, so they only work inside a composable under a MaterialTheme.
 */
package com.miridex.common.ui.theming

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

class TextStyles {
    companion object {

        val fontSansSerif = FontFamily.SansSerif

        /**
         * Styling
         */

        @Composable
        fun textButtonStyle() = TextStyle(
            fontSize   = TextSizes.textSizeLarge(),
            fontWeight = FontWeight.Bold,
            fontFamily = fontSansSerif,
            textAlign  = TextAlign.Center
        )

        /**
         * The copy keeps subtitle2's size and color and changes only weight and alignment;
         * cardDescription supplies the color itself.
         */
        @Composable
        fun textCardBodyStyle() = MaterialTheme.typography.subtitle2.copy(fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

        @Composable
        fun textCardTitleStyle() = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.primary, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

        @Composable
        fun textListItemNormal() = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.Bold)

        /**
         * Both list styles copy body1 with the onSurface color and differ only in font weight.
         */
        @Composable
        fun textListItemNormalNonBold() = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.Normal)
    }
}
