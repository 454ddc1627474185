/*
 * Asks the SensorManager for a default sensor of each of five motion and magnetic types and
 * collects the types that exist. It maps each type found to its SensorType bit and ORs the bits
 * together. It adds the GPS and activity monitor bits only when the Play services check passes.
 * The screen on/off bit is added in every case.
 */
package app.pin

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import app.sal.types.SensorType

// Builds a bit mask of the sensor types this device can provide.
fun collectSensorFlags(context: Context): Int {
    val sensorTypes = intArrayOf(
        Sensor.TYPE_ACCELEROMETER,
        Sensor.TYPE_LINEAR_ACCELERATION,
        Sensor.TYPE_GYROSCOPE,
        Sensor.TYPE_MAGNETIC_FIELD,
        Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED,
    )
    // Slots that no found sensor fills keep the value 0, and i counts how many slots have been
    // filled.
    val sensors = IntArray(sensorTypes.size)
    var i = 0
    sensorTypes.forEach {
        if ((context.getSystemService(Context.SENSOR_SERVICE) as SensorManager).getDefaultSensor(it) != null) {
            sensors[i] = it
            i++
        }
    }
    var availableSensors = 0

    sensors.forEach {
        // Zero entries fall through to else and add nothing. For example, [ACCELEROMETER,
        // GYROSCOPE, 0, 0, 0] yields RAW_ACCELEROMETER or GYROSCOPE. Both magnetic field types map
        // to MAGNETOMETER, and the OR makes that overlap harmless.
        availableSensors = availableSensors or when (it) {
            Sensor.TYPE_ACCELEROMETER -> SensorType.RAW_ACCELEROMETER.value
            Sensor.TYPE_GYROSCOPE -> SensorType.GYROSCOPE.value
            Sensor.TYPE_MAGNETIC_FIELD -> SensorType.MAGNETOMETER.value
            Sensor.TYPE_PRESSURE -> SensorType.BAROMETRIC_PRESSURE.value
            Sensor.TYPE_LINEAR_ACCELERATION -> SensorType.CORRECTED_ACCELEROMETER.value
            Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED -> SensorType.MAGNETOMETER.value

            else -> 0
        }
    }
    // GPS and activity monitoring are only offered when this check succeeds.
    if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == PackageManager.PERMISSION_GRANTED) {
        availableSensors = availableSensors or SensorType.GPS.value or
                SensorType.NATIVE_ACTIVITY_MONITOR.value
    }
    // This bit needs no hardware check, so it is set even on a device with no sensors at all.
    availableSensors = availableSensors or SensorType.SCREEN_ON_OFF.value
    return availableSensors
}
