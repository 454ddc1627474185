package com.miridex.sfarasdk.licensing

import com.google.gson.annotations.SerializedName as SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that leaves out any key still decodes. A missing
 * enabled becomes true, and each missing limit becomes null, meaning no value was supplied.
 * averageSpeedAfterRestWindowInSeconds is the only whole-number field. All other limits are Double
 * and accept fractional values.
 */
@Serializable
data class ESPSetting(
    @field:SerialName("enabled") val enabled: Boolean = true,
    @field:SerialName("speedBandMin") val speedBandMin: Double? = null,
    @field:SerialName("speedBandMax") val speedBandMax: Double? = null,

    @field:SerialName("decelerationFromImpactTimeMax") val decelerationFromImpactTimeMax: Double? = null,
    @field:SerialName("decelerationFromImpactDistanceMax") val decelerationFromImpactDistanceMax: Double? = null,
    @field:SerialName("decelerationFromImpactPathDistanceMax") val decelerationFromImpactPathDistanceMax: Double? = null,
    @field:SerialName("restFromImpactTimeMax") val restFromImpactTimeMax: Double? = null,
    @field:SerialName("restFromImpactDistanceMax") val restFromImpactDistanceMax: Double? = null,
    @field:SerialName("restFromImpactPathDistanceMax") val restFromImpactPathDistanceMax: Double? = null,
    @field:SerialName("parkingFromImpactTimeMax") val parkingFromImpactTimeMax: Double? = null,
    @field:SerialName("parkingFromImpactDistanceMax") val parkingFromImpactDistanceMax: Double? = null,
    @field:SerialName("parkingFromImpactPathDistanceMax") val parkingFromImpactPathDistanceMax: Double? = null,
    @field:SerialName("parkingFromRestDistanceMax") val parkingFromRestDistanceMax: Double? = null,
    @field:SerialName("parkingFromRestPathDistanceMax") val parkingFromRestPathDistanceMax: Double? = null,
    @field:SerialName("maxDistanceFromParkingDistanceMax") val maxDistanceFromParkingDistanceMax: Double? = null,
    @field:SerialName("maxDistanceFromParkingPathDistanceMax") val maxDistanceFromParkingPathDistanceMax: Double? = null,

    @field:SerialName("maxSpeedAfterRest") val maxSpeedAfterRest: Double? = null,
    @field:SerialName("averageSpeedAfterRestWindowInSeconds") val averageSpeedAfterRestWindowInSeconds: Int? = null,
    @field:SerialName("averageSpeedAfterRest") val averageSpeedAfterRest: Double? = null
)
