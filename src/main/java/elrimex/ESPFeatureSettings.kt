/*
 * Holds an on/off flag and eighteen optional numeric limits, and defines how that value is
 * serialized. Every limit defaults to null and enabled defaults to true. Ordinary code uses the
 * primary constructor. The secondary constructor takes a bit mask from
 * ESPFeatureSettingsSerializer.deserialize and restores the default for each element the input
 * lacked. The serializer skips elements that equal these defaults, so three things have to agree:
 * the defaults here, the skip tests in serialize, and the fallbacks in the secondary constructor.
 */
package elrimex

import kotlinx.serialization.json.Json
import app.settings.ui.SettingsModule
import kotlinx.serialization.Serializable

/**
 * Encoding and decoding go through ESPFeatureSettingsSerializer, not a serializer derived from
 * this class. A property added, removed or reordered here must therefore be matched by hand in the
 * descriptor, serialize, deserialize, childSerializers and the mask constructor, which are all
 * keyed by the same index. For example, averageSpeedAfterRest is index 18 in each of them and bit
 * 0x40000 in the mask.
 */
@Serializable(with = ESPFeatureSettingsSerializer::class)
public data class ESPFeatureSettings(
    val enabled: Boolean = true,
    val speedBandMin: Double? = null,
    val speedBandMax: Double? = null,
    val decelerationFromImpactTimeMax: Double? = null,
    val decelerationFromImpactDistanceMax: Double? = null,
    val decelerationFromImpactPathDistanceMax: Double? = null,
    val restFromImpactTimeMax: Double? = null,
    val restFromImpactDistanceMax: Double? = null,
    val restFromImpactPathDistanceMax: Double? = null,
    val parkingFromImpactTimeMax: Double? = null,
    val parkingFromImpactDistanceMax: Double? = null,
    val parkingFromImpactPathDistanceMax: Double? = null,
    val parkingFromRestDistanceMax: Double? = null,
    val parkingFromRestPathDistanceMax: Double? = null,
    val maxDistanceFromParkingDistanceMax: Double? = null,
    val maxDistanceFromParkingPathDistanceMax: Double? = null,
    val maxSpeedAfterRest: Double? = null,
    val averageSpeedAfterRestWindowInSeconds: Int? = null,
    val averageSpeedAfterRest: Double? = null
) {
    // Used by the serializer: an element whose bit is clear in seen was absent and takes its default.
    public constructor(
        seen: Int,
        enabled: Boolean,
        speedBandMin: Double?,
        speedBandMax: Double?,
        decelerationFromImpactTimeMax: Double?,
        decelerationFromImpactDistanceMax: Double?,
        decelerationFromImpactPathDistanceMax: Double?,
        restFromImpactTimeMax: Double?,
        restFromImpactDistanceMax: Double?,
        restFromImpactPathDistanceMax: Double?,
        parkingFromImpactTimeMax: Double?,
        parkingFromImpactDistanceMax: Double?,
        parkingFromImpactPathDistanceMax: Double?,
        parkingFromRestDistanceMax: Double?,
        parkingFromRestPathDistanceMax: Double?,
        maxDistanceFromParkingDistanceMax: Double?,
        maxDistanceFromParkingPathDistanceMax: Double?,
        maxSpeedAfterRest: Double?,
        averageSpeedAfterRestWindowInSeconds: Int?,
        averageSpeedAfterRest: Double?
    ) : this(
        if ((seen and 0x1) == 0) true else enabled,
        if ((seen and 0x2) == 0) null else speedBandMin,
        if ((seen and 0x4) == 0) null else speedBandMax,
        if ((seen and 0x8) == 0) null else decelerationFromImpactTimeMax,
        if ((seen and 0x10) == 0) null else decelerationFromImpactDistanceMax,
        if ((seen and 0x20) == 0) null else decelerationFromImpactPathDistanceMax,
        if ((seen and 0x40) == 0) null else restFromImpactTimeMax,
        if ((seen and 0x80) == 0) null else restFromImpactDistanceMax,
        if ((seen and 0x100) == 0) null else restFromImpactPathDistanceMax,
        if ((seen and 0x200) == 0) null else parkingFromImpactTimeMax,
        if ((seen and 0x400) == 0) null else parkingFromImpactDistanceMax,
        if ((seen and 0x800) == 0) null else parkingFromImpactPathDistanceMax,
        if ((seen and 0x1000) == 0) null else parkingFromRestDistanceMax,
        if ((seen and 0x2000) == 0) null else parkingFromRestPathDistanceMax,
        if ((seen and 0x4000) == 0) null else maxDistanceFromParkingDistanceMax,
        if ((seen and 0x8000) == 0) null else maxDistanceFromParkingPathDistanceMax,
        if ((seen and 0x10000) == 0) null else maxSpeedAfterRest,
        if ((seen and 0x20000) == 0) null else averageSpeedAfterRestWindowInSeconds,
        if ((seen and 0x40000) == 0) null else averageSpeedAfterRest
    )

    public companion object {
        // A private Json instance built with SettingsModule as its builder action; lazy delays
        // building it until first access and then reuses the same instance.
        private val json by lazy { Json(builderAction = SettingsModule) }
    }
}
