package sensor.input

import kotlinx.serialization.Serializable

/**
 * -1.0 marks an absent reading. Without arguments, confidence is 100, smartTripDetection is on,
 * and locationTimestamp copies systemTime.
 */
@Serializable
data class LocationAndActivity(
    val systemTime: Long,
    val locationTimestamp: Long = systemTime,
    val speed: Double = -1.0,
    val speedAccuracy: Double = -1.0,
    val latitude: Double = -1.0,
    val longitude: Double = -1.0,
    val horizontalAccuracy: Double = -1.0,
    val verticalAccuracy: Double = -1.0,
    val bearing: Double = -1.0,
    val bearingAccuracy: Double = -1.0,
    val altitude: Double = -1.0,
    val activityType: ActivityType = ActivityType.Unknown,
    val activityConfidence: Int = 100,
    val smartTripDetection: Boolean = true,
)
