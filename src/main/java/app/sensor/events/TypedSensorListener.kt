/*
 * Listener whose constructor code picks one of three sensors: 0 for gyroscope, 1 for calibrated
 * magnetometer, and any other value for uncalibrated magnetometer. sensorType and onSensorChanged
 * branch on the same code, so the sensor registered and the fields written always match. Each
 * event's first three values go into the matching SAL vector and, as a new array, into the
 * matching derived field.
 */
package app.sensor.events

import android.hardware.Sensor
import android.hardware.SensorEvent

class TypedSensorListener(private val type: Int) : AbstractSensorListener() {
    override val sensorType: Int
        get() =
            when (type) {
                GyroScope -> Sensor.TYPE_GYROSCOPE
                Magnetometer -> Sensor.TYPE_MAGNETIC_FIELD
                else -> Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED
            }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        when (type) {
            GyroScope -> {
                // Gyroscope values are in rad/s, as Android reports them.
                SensorRegistry.salState.gyroData!!.x = sensorEvent.values[0].toDouble()
                SensorRegistry.salState.gyroData!!.y = sensorEvent.values[1].toDouble()
                SensorRegistry.salState.gyroData!!.z = sensorEvent.values[2].toDouble()
                SensorRegistry.salState.derivedValues.gyroscopeValues =
                    floatArrayOf(sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2])
            }
            Magnetometer -> {
                // Calibrated magnetic field in µT.
                SensorRegistry.salState.magneticField!!.x = sensorEvent.values[0].toDouble()
                SensorRegistry.salState.magneticField!!.y = sensorEvent.values[1].toDouble()
                SensorRegistry.salState.magneticField!!.z = sensorEvent.values[2].toDouble()
                SensorRegistry.salState.derivedValues.magnetometerValues =
                    floatArrayOf(sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2])
            }
            else -> {
                // Uncalibrated magnetometer events also carry three bias estimates after x, y and
                // z, and only the first three values are stored.
                SensorRegistry.salState.rawMagnetic!!.x = sensorEvent.values[0].toDouble()
                SensorRegistry.salState.rawMagnetic!!.y = sensorEvent.values[1].toDouble()
                SensorRegistry.salState.rawMagnetic!!.z = sensorEvent.values[2].toDouble()
                SensorRegistry.salState.derivedValues.rawMagValues =
                    floatArrayOf(sensorEvent.values[0], sensorEvent.values[1], sensorEvent.values[2])
            }
        }
    }

    companion object {
        /**
         * RawMagnetometer = 2 selects the else branches, as does any value other than 0 or 1.
         */
        const val GyroScope = 0
        const val Magnetometer = 1
        const val RawMagnetometer = 2
    }
}
