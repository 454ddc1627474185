/*
 * Holds an enabled flag and eighteen optional numeric limits, and links them to
 * kotlinx.serialization elements numbered 0 to 18 in declaration order. The primary constructor
 * gives enabled the default true and every limit the default null. The secondary constructor
 * rebuilds an instance from a seen0 bitmask, where bit n means element n was read. writeSelf works
 * the other way, writing element 0 and then elements 1 to 18 by their position in a list. Both
 * paths rely on the same numbering, so adding or reordering properties means changing the bit
 * shifts, the list order and the index 17 check together.
 */
package com.miridex.sfarasdk.licensing

import com.google.gson.annotations.SerializedName as SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Each field's SerialName is Gson's SerializedName under an import alias, so it sets the key only
 * for Gson. kotlinx.serialization takes element names from the property names, which here are the
 * same strings.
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
) {
    /**
     * The form app.licensing.ESPSettingSerializer builds with: bit n of seen0 is set when element
     * n was read, and each absent element takes its default.
     */
    constructor(
        seen0: Int,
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
        averageSpeedAfterRest: Double?,
    ) : this(
        if (seen0 and 1 != 0) enabled else true,
        if (seen0 and (1 shl 1) != 0) speedBandMin else null,
        if (seen0 and (1 shl 2) != 0) speedBandMax else null,
        if (seen0 and (1 shl 3) != 0) decelerationFromImpactTimeMax else null,
        if (seen0 and (1 shl 4) != 0) decelerationFromImpactDistanceMax else null,
        if (seen0 and (1 shl 5) != 0) decelerationFromImpactPathDistanceMax else null,
        if (seen0 and (1 shl 6) != 0) restFromImpactTimeMax else null,
        if (seen0 and (1 shl 7) != 0) restFromImpactDistanceMax else null,
        if (seen0 and (1 shl 8) != 0) restFromImpactPathDistanceMax else null,
        if (seen0 and (1 shl 9) != 0) parkingFromImpactTimeMax else null,
        if (seen0 and (1 shl 10) != 0) parkingFromImpactDistanceMax else null,
        if (seen0 and (1 shl 11) != 0) parkingFromImpactPathDistanceMax else null,
        if (seen0 and (1 shl 12) != 0) parkingFromRestDistanceMax else null,
        if (seen0 and (1 shl 13) != 0) parkingFromRestPathDistanceMax else null,
        if (seen0 and (1 shl 14) != 0) maxDistanceFromParkingDistanceMax else null,
        if (seen0 and (1 shl 15) != 0) maxDistanceFromParkingPathDistanceMax else null,
        if (seen0 and (1 shl 16) != 0) maxSpeedAfterRest else null,
        if (seen0 and (1 shl 17) != 0) averageSpeedAfterRestWindowInSeconds else null,
        if (seen0 and (1 shl 18) != 0) averageSpeedAfterRest else null,
    )

    // The companion has no state; writeSelf reads everything it needs from its arguments.
    companion object {
        /** Writes the elements of value into output, leaving out defaults unless the format asks for them. */
        fun writeSelf(value: ESPSetting, output: CompositeEncoder, descriptor: SerialDescriptor) {
            // Because true is the default, enabled is skipped when it is true and the format does
            // not ask for defaults. For example, with defaults off, enabled=false writes element 0
            // and enabled=true writes nothing.
            if (output.shouldEncodeElementDefault(descriptor, 0) || !value.enabled) {
                // The flag goes out as element 0, which matches bit 0 in the secondary
                // constructor.
                output.encodeBooleanElement(descriptor, 0, value.enabled)
            }
            // List position i holds element i+1, so this order must match the property order and
            // the seen0 bits. Mixing Double? and Int? gives the list a shared nullable supertype,
            // which is why each value is cast back below.
            val limits = listOf(
                value.speedBandMin,
                value.speedBandMax,
                value.decelerationFromImpactTimeMax,
                value.decelerationFromImpactDistanceMax,
                value.decelerationFromImpactPathDistanceMax,
                value.restFromImpactTimeMax,
                value.restFromImpactDistanceMax,
                value.restFromImpactPathDistanceMax,
                value.parkingFromImpactTimeMax,
                value.parkingFromImpactDistanceMax,
                value.parkingFromImpactPathDistanceMax,
                value.parkingFromRestDistanceMax,
                value.parkingFromRestPathDistanceMax,
                value.maxDistanceFromParkingDistanceMax,
                value.maxDistanceFromParkingPathDistanceMax,
                value.maxSpeedAfterRest,
                value.averageSpeedAfterRestWindowInSeconds,
                value.averageSpeedAfterRest,
            )
            // For example, with only speedBandMax = 5.0 and defaults off, just i=1 is written, as
            // element 2; every null limit is skipped.
            limits.forEachIndexed { i, limit ->
                val index = i + 1
                // Null is the default for every limit, so a non-null value is always written. A
                // null value is written only when the format asks for defaults, and it is then
                // encoded as an explicit null.
                if (output.shouldEncodeElementDefault(descriptor, index) || limit != null) {
                    // Element 17 is averageSpeedAfterRestWindowInSeconds, at list position 16. It
                    // is the only Int, so it needs the Int serializer.
                    if (index == 17) {
                        // The cast succeeds because position 16 holds that Int? property. If the
                        // list order changed, this cast would throw ClassCastException.
                        output.encodeNullableSerializableElement(descriptor, index, Int.serializer(), limit as Int?)
                    } else {
                        // Every other element is a Double?. Casting a null gives null, and the
                        // nullable serializer writes it as null.
                        output.encodeNullableSerializableElement(descriptor, index, Double.serializer(), limit as Double?)
                    }
                }
            }
        }
    }
}
