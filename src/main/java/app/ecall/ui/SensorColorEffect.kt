/*
 * Sets up the colour-sensor chart for as long as a composable keeps this effect. It fills the view
 * model's colour list with a gradient of numChunks steps and its size list with the same number of
 * 1f entries. It then registers the view model's sensor listener for the default accelerometer at
 * game rate. The returned dispose handler unregisters that listener, so readings stop when the
 * effect leaves or restarts.
 */
package app.ecall.ui

import android.animation.ArgbEvaluator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.sensor.ColorSensorState
import logging.AppLogger
import java.util.ArrayList

internal fun DisposableEffectScope.SensorColorEffect(viewModel: ColorSensorState, numChunks: Int, colorStart: Int, colorEnd: Int) : DisposableEffectResult {
    val sizes = ArrayList<Float>()
    val colors = ArrayList<Int>()
    for (i in 0 until numChunks) {
        val fraction = i.toFloat() / numChunks
        // fraction runs from 0 up to (n-1)/n, so the first colour is colorEnd and the last only
        // nears colorStart; with 4 chunks the fractions are 0, 0.25, 0.5 and 0.75. A numChunks of
        // zero leaves both lists empty.
        val color = ArgbEvaluator().evaluate(fraction, colorEnd, colorStart) as Int
        colors.add(color)
        sizes.add(1f)
    }
    viewModel.colorsState.value = colors
    viewModel.sizesState.value = sizes

    val sensorManager = viewModel.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    sensorManager.registerListener(
        viewModel.sensorListener,
        accelerometerSensor,
        SensorManager.SENSOR_DELAY_GAME
    )
    AppLogger.i()
    // Unregisters the same listener object that was registered above.
    return onDispose {
        sensorManager.unregisterListener(viewModel.sensorListener)
    }
}
