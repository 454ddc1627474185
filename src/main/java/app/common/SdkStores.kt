package app.common

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import app.sal.types.SensorType

/**
 * The sensors the device has, as SensorType bit flags (SdkCore.initWithConfig's compatibility
 * check).
 */
object SensorCapabilities {
    @JvmStatic
    fun detect(context: Context): Int {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val packages = context.packageManager
        var available = 0
        fun has(type: Int) = manager.getDefaultSensor(type) != null
        if (packages.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) available = available or SensorType.GPS.value
        // Activity recognition runs on Play services on any device.
        available = available or SensorType.NATIVE_ACTIVITY_MONITOR.value
        if (has(Sensor.TYPE_ACCELEROMETER)) available = available or SensorType.CORRECTED_ACCELEROMETER.value
        if (has(Sensor.TYPE_LINEAR_ACCELERATION)) available = available or SensorType.RAW_ACCELEROMETER.value
        if (has(Sensor.TYPE_GYROSCOPE)) available = available or SensorType.GYROSCOPE.value
        if (has(Sensor.TYPE_MAGNETIC_FIELD)) available = available or SensorType.MAGNETOMETER.value
        available = available or SensorType.SCREEN_ON_OFF.value
        return available
    }
}

/** Sensor log files written for the current trip; emptied when the SDK resets. */
object SensorLogStore {
    val files = ArrayList<String>()

    fun clear() = files.clear()
}

/** Uploads waiting to be sent; emptied when the SDK resets. */
object UploadStore {
    val pending = ArrayList<Any>()

    fun clear() = pending.clear()
}

/** Diagnostics gathered by the health check; emptied when the SDK resets. */
object DiagnosticsStore {
    val entries = ArrayList<Any>()

    fun clear() = entries.clear()
}
