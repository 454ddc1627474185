package app.pin

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** The chart's sizes in pixels at the screen's density. */
@Composable
fun dpToPx(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }

/**
 * One bar a value, rising from the bottom: value 1 fills the height; bar i starts at i * step and
 * is barWidth wide, with corners rounded by radius, in colors[i] (grey where no colour is given).
 */
internal fun DrawScope.drawBars(values: List<Float>, radius: Float, step: Float, barWidth: Float, colors: List<Color>) {
    values.forEachIndexed { i, value ->
        val height = size.height * value.coerceIn(0f, 1f)
        drawRoundRect(
            colors.getOrElse(i) { Color.Gray }, Offset(i * step, size.height - height),
            Size(barWidth, height), CornerRadius(radius)
        )
    }
}
