/*
 * Holds one impact sample, with its time and location readings, for kotlinx.serialization. Each
 * Double reading defaults to -1.0, impactTimestamp defaults to systemTime and mot defaults to
 * ImpactKind.Unknown. The twelve-argument constructor fills horizontalAccuracy with -1.0. The
 * seen0 constructor rebuilds an instance from decoded elements and applies the same defaults to
 * each element its mask marks as absent.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package sensor.input

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class Impact(
    val uuid: String,
    val systemTime: Long,
    val impactTimestamp: Long = systemTime,
    val speed: Double = -1.0,
    val speedAccuracy: Double = -1.0,
    val latitude: Double = -1.0,
    val longitude: Double = -1.0,
    val horizontalAccuracy: Double = -1.0,
    val verticalAccuracy: Double = -1.0,
    val bearing: Double = -1.0,
    val bearingAccuracy: Double = -1.0,
    val altitude: Double = -1.0,
    val mot: ImpactKind = ImpactKind.Unknown,
) {
    /**
     * It takes twelve arguments to the primary constructor's thirteen, so the two signatures never
     * clash; callers that have no horizontal accuracy reading land here.
     */
    constructor(
        uuid: String,
        systemTime: Long,
        impactTimestamp: Long,
        speed: Double,
        speedAccuracy: Double,
        latitude: Double,
        longitude: Double,
        verticalAccuracy: Double,
        bearing: Double,
        bearingAccuracy: Double,
        altitude: Double,
        mot: ImpactKind,
    ) : this(
        uuid,
        systemTime,
        impactTimestamp,
        speed,
        speedAccuracy,
        latitude,
        longitude,
        -1.0,
        verticalAccuracy,
        bearing,
        bearingAccuracy,
        altitude,
        mot,
    )

    /**
     * The form app.impact.ImpactSerializer builds with: bit n of seen0 is set when element n was
     * read. uuid and systemTime must have been read; each other absent element takes its default.
     */
    constructor(
        seen0: Int,
        uuid: String?,
        systemTime: Long,
        impactTimestamp: Long,
        speed: Double,
        speedAccuracy: Double,
        latitude: Double,
        longitude: Double,
        horizontalAccuracy: Double,
        verticalAccuracy: Double,
        bearing: Double,
        bearingAccuracy: Double,
        altitude: Double,
        mot: ImpactKind?,
    ) : this(
        kotlin.run {
            // Bits 0 and 1 are uuid and systemTime, so both must be set. With seen0 = 0x5, seen0
            // and 3 is 1, so the call throws and names systemTime as missing. With seen0 = 0x3 and
            // systemTime 1000, the result has impactTimestamp 1000, every Double at -1.0 and mot
            // Unknown.
            if (seen0 and 3 != 3) throwMissingFieldException(seen0, 3, Companion.serializer().descriptor)
            uuid!!
        },
        systemTime,
        if (seen0 and 0x4 != 0) impactTimestamp else systemTime,
        if (seen0 and 0x8 != 0) speed else -1.0,
        if (seen0 and 0x10 != 0) speedAccuracy else -1.0,
        if (seen0 and 0x20 != 0) latitude else -1.0,
        if (seen0 and 0x40 != 0) longitude else -1.0,
        if (seen0 and 0x80 != 0) horizontalAccuracy else -1.0,
        if (seen0 and 0x100 != 0) verticalAccuracy else -1.0,
        if (seen0 and 0x200 != 0) bearing else -1.0,
        if (seen0 and 0x400 != 0) bearingAccuracy else -1.0,
        if (seen0 and 0x800 != 0) altitude else -1.0,
        if (seen0 and 0x1000 != 0) mot!! else ImpactKind.Unknown,
    )

    companion object {
        /** The element serializers of the plugin-generated serializer; [12] is mot's. */
        val childSerializers: Array<KSerializer<*>>
            get() = (serializer() as GeneratedSerializer<*>).childSerializers()
    }
}
