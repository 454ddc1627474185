/*
 * Holds one location fix with the detected activity, for kotlinx.serialization. Double readings
 * default to -1.0, locationTimestamp to systemTime, activityType to Unknown, activityConfidence to
 * 100 and smartTripDetection to true. The seen0 constructor rebuilds an instance from decoded
 * elements and applies those defaults to each element its mask marks as absent.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package sensor.input

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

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
) {
    /**
     * The form app.impact.LocationAndActivitySerializer builds with: bit n of seen0 is set when
     * element n was read. systemTime must have been read; each other absent element takes its
     * default.
     */
    constructor(
        seen0: Int,
        systemTime: Long,
        locationTimestamp: Long,
        speed: Double,
        speedAccuracy: Double,
        latitude: Double,
        longitude: Double,
        horizontalAccuracy: Double,
        verticalAccuracy: Double,
        bearing: Double,
        bearingAccuracy: Double,
        altitude: Double,
        activityType: ActivityType?,
        activityConfidence: Int,
        smartTripDetection: Boolean,
    ) : this(
        kotlin.run {
            // Only bit 0, systemTime, is required. With no uuid element, every later element sits
            // one bit lower than in Impact, so altitude is 0x400 here and 0x800 there.
            if (seen0 and 1 != 1) throwMissingFieldException(seen0, 1, Companion.serializer().descriptor)
            // With seen0 = 0x1001 and systemTime 500, the result has locationTimestamp 500, every
            // Double at -1.0, activityType Unknown, the decoded activityConfidence and
            // smartTripDetection true.
            systemTime
        },
        if (seen0 and 0x2 != 0) locationTimestamp else systemTime,
        if (seen0 and 0x4 != 0) speed else -1.0,
        if (seen0 and 0x8 != 0) speedAccuracy else -1.0,
        if (seen0 and 0x10 != 0) latitude else -1.0,
        if (seen0 and 0x20 != 0) longitude else -1.0,
        if (seen0 and 0x40 != 0) horizontalAccuracy else -1.0,
        if (seen0 and 0x80 != 0) verticalAccuracy else -1.0,
        if (seen0 and 0x100 != 0) bearing else -1.0,
        if (seen0 and 0x200 != 0) bearingAccuracy else -1.0,
        if (seen0 and 0x400 != 0) altitude else -1.0,
        if (seen0 and 0x800 != 0) activityType!! else ActivityType.Unknown,
        if (seen0 and 0x1000 != 0) activityConfidence else 100,
        if (seen0 and 0x2000 != 0) smartTripDetection else true,
    )

    companion object {
        /** The element serializers of the plugin-generated serializer; [11] is activityType's. */
        val childSerializers: Array<KSerializer<*>>
            get() = (serializer() as GeneratedSerializer<*>).childSerializers()
    }
}
