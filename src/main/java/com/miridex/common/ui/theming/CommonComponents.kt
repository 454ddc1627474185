/*
 * Builds a rounded, elevated card in Jetpack Compose that stacks a tinted icon, a bold centered
 * title and a smaller description in one column. BigCard lays out the surface and column and hands
 * the two text rows to cardTitle and cardDescription. Those read their colors from MaterialTheme
 * and their styles from TextStyles, so they must be called inside a themed composition. Only the
 * icon box takes clicks; the title and description do not.
 */
package com.miridex.common.ui.theming

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

class CommonComponents {
    companion object {

        @Composable
        fun BigCard(icon : Painter, iconColor : Color, title : String, description : String,
                    modifier: Modifier,
                    clickAction: (() -> Unit)? = null
                    ){
            Surface(
                modifier = modifier,
                shape = RoundedCornerShape(16.dp),
                elevation = defaultElevation,
            )
            {
                Column(
                    modifier = Modifier.padding(32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,

                    ) {    //Children Composable here

                    // The clickable modifier is attached even when clickAction is null, so the
                    // icon still reacts to taps, but the null-safe call makes them do nothing.
                    Box(
                        modifier = Modifier.clickable { clickAction?.invoke() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Scale comes before size, so the layout slot stays 85dp while the drawn
                        // icon shrinks to 40% of it, about 34dp, leaving blank space around it.
                        Image(icon, "",
                            modifier = Modifier.scale(0.4f).size(85.dp),
                            colorFilter = ColorFilter.tint(iconColor, BlendMode.SrcIn))
                    }
                    cardTitle(title)
                    cardDescription(description)
                }

            }
        }

        @Composable
        fun cardDescription(description: String) {
            // Padding comes before scale, so the 10dp gap counts in layout while scale(0.7f) only
            // shrinks the drawing about its center, and the text keeps its full-size layout box.
            Text(
                text = description,
                modifier = Modifier.padding(top = 10.dp).scale(0.7f),
                color = MaterialTheme.colors.primaryVariant,
                style = TextStyles.textCardBodyStyle()
                )
        }

        @Composable
        fun cardTitle(title: String) {
            // Text's color argument overrides the color inside the style, so the title color is
            // decided here.
            Text(
                text = title,
                modifier = Modifier.padding(top = 16.dp),
                color = MaterialTheme.colors.primary,
                style = TextStyles.textCardTitleStyle()
            )
        }
    }
}
