/*
 * Draws one bar per entry of values into a Compose DrawScope, placing bar i at i times spacing on
 * the x axis, barWidth wide, in the colour at the same index of colors.
 */
package app.ecall.ui

import androidx.compose.ui.graphics.drawscope.DrawScope

internal class BarChartDrawer(
    private val values: List<Float>,
    private val maxValue: Float,
    private val spacing: Float,
    private val barWidth: Float,
    private val colors: List<Int>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            values.forEachIndexed { index, value ->
                val heightRatio = value.coerceAtMost(maxValue)
                // Bars are centred vertically; a higher value gives a taller bar.
                val inset = (1 - heightRatio) * (drawScope.size.height / 2f)
                val topY = inset
                val xOffset = index * spacing
                // Bar height works out to the clamped value times the canvas height, centred
                // vertically, so 0.5 gives a bar half as tall as the canvas; colors needs an entry
                // for every index of values.
                drawRect(
                    color = androidx.compose.ui.graphics.Color(colors[index]),
                    topLeft = androidx.compose.ui.geometry.Offset(xOffset, topY),
                    size = androidx.compose.ui.geometry.Size(barWidth, drawScope.size.height - inset * 2)
                )
            }
        }
    }
}
