package app.sensordata

import app.sensor.events.RawSensorsSerializer
import kotlinx.serialization.Serializable

/**
 * One analysed sensor sample (SAL's RawSensors): the device-frame and world-frame readings in g,
 * the location, the activity and the times (timestamp on the sensor clock in seconds, systemTime
 * wall-clock milliseconds). SalSensorState fills one; each analysed copy is kept in the sensor log.
 */
@Serializable(with = RawSensorsSerializer::class)
data class SensorSample(
    var linearAccValues: FloatArray = floatArrayOf(0f, 0f, 0f),
    var magnetometerValues: FloatArray = floatArrayOf(0f, 0f, 0f),
    var gyroscopeValues: FloatArray = floatArrayOf(0f, 0f, 0f),
    var orientationValues: FloatArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f),
    var rawMagValues: FloatArray = floatArrayOf(0f, 0f, 0f),
    var accelerometerValues: FloatArray = floatArrayOf(0f, 0f, 0f),
    var accEnu: FloatArray = floatArrayOf(0f, 0f, 0f),
    var speedAccuracy: Float = 0f,
    var barometricPressure: Double = 0.0,
    var pressureTimestamp: Double = 0.0,
    var locationTimestamp: Double = 0.0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var altitude: Double = 0.0,
    var horizontalAccuracy: Double = 0.0,
    var verticalAccuracy: Double = 0.0,
    var speed: Float = 0f,
    var bearing: Double = 0.0,
    var bearingAccuracy: Double = 0.0,
    var activity: Int = 0,
    var activityConfidence: Int = 0,
    var timestamp: Double = 0.0,
    var systemTime: Long = 0L,
    var speedingThreshold: Double = 0.0,
    var screenOnStatus: Boolean = false,
)
