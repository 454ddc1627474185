/*
 * Follows the linear acceleration sensor. It stores each reading, sign-flipped and divided by
 * standard gravity, in the shared sensor record twice: once as the SAL acceleration vector and
 * once as the derived sample's linearAccValues.
 */
package app.sensor.events

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager

class LinearAccelerationListener : AbstractSensorListener() {
    override val sensorType: Int
        get() = Sensor.TYPE_LINEAR_ACCELERATION

    private val normalizedValues = floatArrayOf(-1f, -1f, -1f)

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // Example: 9.80665 m/s² on x becomes -1.0, so values are in g with the sign reversed.
        normalizedValues[0] = -sensorEvent.values[0] / SensorManager.GRAVITY_EARTH
        normalizedValues[1] = -sensorEvent.values[1] / SensorManager.GRAVITY_EARTH
        normalizedValues[2] = -sensorEvent.values[2] / SensorManager.GRAVITY_EARTH

        SensorRegistry.salState.acceleration!!.x = normalizedValues[0].toDouble()
        SensorRegistry.salState.acceleration!!.y = normalizedValues[1].toDouble()
        SensorRegistry.salState.acceleration!!.z = normalizedValues[2].toDouble()
        // A new array is stored, so the next event's writes into normalizedValues do not alter the
        // one already stored.
        SensorRegistry.salState.derivedValues.linearAccValues =
            floatArrayOf(normalizedValues[0], normalizedValues[1], normalizedValues[2])
    }
}
