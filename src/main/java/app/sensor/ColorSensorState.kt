package app.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.sqrt

/**
 * The home screen's sensor chart state, a singleton of the home module (UiSetupFunction kind 26).
 * SensorColorEffect sets one size (1f) and one ARGB colour a bar and registers sensorListener for
 * the accelerometer; each reading (in g) enters as the newest bar and the oldest drops off.
 */
class ColorSensorState(val context: Context) {
    val sizesState = MutableStateFlow<List<Float>>(emptyList())
    val colorsState = MutableStateFlow<List<Int>>(emptyList())
    val valuesState: StateFlow<List<Float>> get() = sizesState
    val colorsFlow = MutableStateFlow<List<Color>>(emptyList())

    val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val (x, y, z) = event.values
            val sizes = sizesState.value
            if (sizes.isNotEmpty()) sizesState.value = sizes.drop(1) + sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
            colorsFlow.value = colorsState.value.map { Color(it) }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }
}
