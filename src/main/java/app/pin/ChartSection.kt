/*
 * Hosts two chart composables: showSection sizes a bar chart to the space it is given and feeds it
 * the injected ColorSensorState, while drawChart paints a list of values onto a full-width Canvas.
 */
@file:JvmName("ChartSection")

package app.pin

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ecall.ui.ConstraintsBarChartContent
import app.sensor.ColorSensorState
import org.koin.compose.koinInject

@Composable
fun showSection(
    first: Int,
    second: Int,
    colorSensorState: ColorSensorState = koinInject()
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The value returned here is invoked with this BoxWithConstraintsScope, so the chart
        // content can read the measured constraints.
        ConstraintsBarChartContent(colorSensorState, first, second)(this)
    }
}

@Composable
fun drawChart(
    data: List<Float>,
    colors: List<Color>,
    minValue: Float,
    maxValue: Float
) {
    // Gap passed to drawBars; remember keeps it fixed across recompositions.
    val spacing = remember { 2.1f }
    Canvas(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // drawBars takes maxValue before minValue, unlike this function's own parameter order.
        drawBars(data, spacing, maxValue, minValue, colors)
    }
}
