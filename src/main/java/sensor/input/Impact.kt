package sensor.input

import kotlinx.serialization.Serializable

/**
 * Every Double defaults to -1.0 to mark a value as absent, and impactTimestamp falls back to
 * systemTime.
 */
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
     * Same as the primary constructor minus horizontalAccuracy, which is always passed as -1.0
     * (absent).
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
}
