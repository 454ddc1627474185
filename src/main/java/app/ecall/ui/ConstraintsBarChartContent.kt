/*
 * Builds the content lambda for a BoxWithConstraints bar chart. It works out how many bars fit the
 * available width and starts SensorColorEffect with that count and the two colours. It then
 * collects values and colors from the view model and passes them to drawChart, so each emission
 * redraws the chart.
 */
package app.ecall.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.pin.drawChart
import app.pin.dpToPx
import app.sensor.ColorSensorState
import kotlin.math.roundToInt

internal fun ConstraintsBarChartContent(
    viewModel: ColorSensorState,
    colorStart: Int,
    colorEnd: Int
) : @Composable BoxWithConstraintsScope.() -> Unit {
    return {
        val widthDp = maxWidth

        // Each bar is 4dp wide and followed by a 3dp gap.
        val barWidthDp = 4.dp
        val barWidth = dpToPx(barWidthDp)
        val spacing = dpToPx(barWidthDp + 3.dp)
        // Bar count is the width divided by one bar plus gap, rounded to nearest: 360dp over 7dp
        // gives 51.4, so 51 bars.
        val numBars = (dpToPx(widthDp) / spacing).roundToInt()
        // The lambda is remembered with the same keys as the effect, so a new one is built only
        // when an input changes.
        val effect: DisposableEffectScope.() -> DisposableEffectResult =
            remember(viewModel, numBars, colorStart, colorEnd) {
                { SensorColorEffect(viewModel, numBars, colorStart, colorEnd) }
            }

        // Keyed on the same inputs, so the effect restarts whenever one of them changes and
        // disposes on leaving.
        DisposableEffect(viewModel, numBars, colorStart, colorEnd, effect = effect)

        // collectAsState recomposes this content whenever the state emits a new list.
        val values = viewModel.valuesState.collectAsState()
        val colors = viewModel.colorsFlow.collectAsState()

        drawChart(
            values.value,
            colors.value,
            barWidth,
            spacing
        )
    }
}
