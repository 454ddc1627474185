/*
 * Maps ESPSetting to and from kotlinx.serialization with one index per field, 0 to 18. The
 * descriptor, childSerializers and the when in deserialize share that index order, so adding or
 * moving a field means changing all three together, along with the argument order of the
 * ESPSetting constructor call. serialize hands element writing to ESPSetting.writeSelf between
 * beginStructure and endStructure. deserialize takes elements in whatever order the decoder
 * returns them, keeps each in a local, records which indexes arrived in a bitmask and passes that
 * mask with the values to the ESPSetting constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.licensing

import com.miridex.sfarasdk.licensing.ESPSetting

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ESPSettingSerializer : GeneratedSerializer<ESPSetting> {
    /**
     * 19 is the element count. Every element is flagged true, so any of them may be missing from
     * input and then takes its default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.miridex.sfarasdk.licensing.ESPSetting", ESPSettingSerializer, 19).apply {
        // Element index is the order of these addElement calls: enabled is 0 and
        // averageSpeedAfterRest is 18, the same numbers the when branches in deserialize decode.
        addElement("enabled", true)
        addElement("speedBandMin", true)
        addElement("speedBandMax", true)
        addElement("decelerationFromImpactTimeMax", true)
        addElement("decelerationFromImpactDistanceMax", true)
        addElement("decelerationFromImpactPathDistanceMax", true)
        addElement("restFromImpactTimeMax", true)
        addElement("restFromImpactDistanceMax", true)
        addElement("restFromImpactPathDistanceMax", true)
        addElement("parkingFromImpactTimeMax", true)
        addElement("parkingFromImpactDistanceMax", true)
        addElement("parkingFromImpactPathDistanceMax", true)
        addElement("parkingFromRestDistanceMax", true)
        addElement("parkingFromRestPathDistanceMax", true)
        addElement("maxDistanceFromParkingDistanceMax", true)
        addElement("maxDistanceFromParkingPathDistanceMax", true)
        addElement("maxSpeedAfterRest", true)
        addElement("averageSpeedAfterRestWindowInSeconds", true)
        addElement("averageSpeedAfterRest", true)
    }

    /**
     * writeSelf receives the same descriptor, so it writes under the indexes declared above, and
     * endStructure must follow it to close the structure.
     */
    override fun serialize(encoder: Encoder, value: ESPSetting) {
        val output = encoder.beginStructure(descriptor)
        ESPSetting.writeSelf(value, output, descriptor)
        output.endStructure(descriptor)
    }

    /**
     * ESPSetting has no type parameters, so no serializers are needed here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * PluginGeneratedSerialDescriptor takes each element's descriptor from this array, so position
     * i must match element i: index 0 is a non-null Boolean, 17 is the only Int, and the other
     * seventeen are nullable Doubles.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // One Double serializer instance is reused for all seventeen Double elements.
        val doubleSerializer = Double.serializer()
        return arrayOf(
            Boolean.serializer(),
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            doubleSerializer.nullable,
            Int.serializer().nullable,
            doubleSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ESPSetting {
        val input = decoder.beginStructure(descriptor)
        // The ESPSetting constructor that takes seen gives each absent field its default instead.
        var enabled = false
        // Every local after enabled starts null, matching the nullable child serializers, and
        // stays null when its key is absent.
        var speedBandMin: Double? = null
        var speedBandMax: Double? = null
        var decelerationFromImpactTimeMax: Double? = null
        var decelerationFromImpactDistanceMax: Double? = null
        var decelerationFromImpactPathDistanceMax: Double? = null
        var restFromImpactTimeMax: Double? = null
        var restFromImpactDistanceMax: Double? = null
        var restFromImpactPathDistanceMax: Double? = null
        var parkingFromImpactTimeMax: Double? = null
        var parkingFromImpactDistanceMax: Double? = null
        var parkingFromImpactPathDistanceMax: Double? = null
        var parkingFromRestDistanceMax: Double? = null
        var parkingFromRestPathDistanceMax: Double? = null
        var maxDistanceFromParkingDistanceMax: Double? = null
        var maxDistanceFromParkingPathDistanceMax: Double? = null
        var maxSpeedAfterRest: Double? = null
        var averageSpeedAfterRestWindowInSeconds: Int? = null
        var averageSpeedAfterRest: Double? = null
        // Bit i set means element i was read. Input holding only enabled and speedBandMax decodes
        // indexes 0 and 2, so seen is 1 or 4 = 5; all 19 elements give 524287, which is 2 to the
        // 19th minus 1.
        var seen = 0
        
        var reading = true
        // Keys may come in any order, and a key seen twice is decoded twice, the later value
        // replacing the earlier while its bit stays set.
        while (reading) {
            // -1 ends the loop, and any index outside 0 to 18 throws UnknownFieldException instead of being
            // skipped.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                // enabled is the only element read without a nullable decode, so it can never end
                // up null.
                0 -> enabled = input.decodeBooleanElement(descriptor, 0)
                // An explicit null still sets the bit for its index, so seen tells a null that was
                // sent apart from a key that was left out.
                1 -> speedBandMin = input.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), speedBandMin) as Double?
                2 -> speedBandMax = input.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), speedBandMax) as Double?
                3 -> decelerationFromImpactTimeMax = input.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), decelerationFromImpactTimeMax) as Double?
                4 -> decelerationFromImpactDistanceMax = input.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), decelerationFromImpactDistanceMax) as Double?
                5 -> decelerationFromImpactPathDistanceMax = input.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), decelerationFromImpactPathDistanceMax) as Double?
                6 -> restFromImpactTimeMax = input.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), restFromImpactTimeMax) as Double?
                7 -> restFromImpactDistanceMax = input.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), restFromImpactDistanceMax) as Double?
                8 -> restFromImpactPathDistanceMax = input.decodeNullableSerializableElement(descriptor, 8, Double.serializer(), restFromImpactPathDistanceMax) as Double?
                9 -> parkingFromImpactTimeMax = input.decodeNullableSerializableElement(descriptor, 9, Double.serializer(), parkingFromImpactTimeMax) as Double?
                10 -> parkingFromImpactDistanceMax = input.decodeNullableSerializableElement(descriptor, 10, Double.serializer(), parkingFromImpactDistanceMax) as Double?
                11 -> parkingFromImpactPathDistanceMax = input.decodeNullableSerializableElement(descriptor, 11, Double.serializer(), parkingFromImpactPathDistanceMax) as Double?
                12 -> parkingFromRestDistanceMax = input.decodeNullableSerializableElement(descriptor, 12, Double.serializer(), parkingFromRestDistanceMax) as Double?
                13 -> parkingFromRestPathDistanceMax = input.decodeNullableSerializableElement(descriptor, 13, Double.serializer(), parkingFromRestPathDistanceMax) as Double?
                14 -> maxDistanceFromParkingDistanceMax = input.decodeNullableSerializableElement(descriptor, 14, Double.serializer(), maxDistanceFromParkingDistanceMax) as Double?
                15 -> maxDistanceFromParkingPathDistanceMax = input.decodeNullableSerializableElement(descriptor, 15, Double.serializer(), maxDistanceFromParkingPathDistanceMax) as Double?
                16 -> maxSpeedAfterRest = input.decodeNullableSerializableElement(descriptor, 16, Double.serializer(), maxSpeedAfterRest) as Double?
                17 -> averageSpeedAfterRestWindowInSeconds = input.decodeNullableSerializableElement(descriptor, 17, Int.serializer(), averageSpeedAfterRestWindowInSeconds) as Int?
                18 -> averageSpeedAfterRest = input.decodeNullableSerializableElement(descriptor, 18, Double.serializer(), averageSpeedAfterRest) as Double?
                else -> throw UnknownFieldException(index)
            }
            // One bit per decoded element index records which fields were present
            if (index != -1) {
                // index is at most 18 here, since anything larger threw above, so the shift never
                // passes bit 18 and stays within Int.
                seen = seen or (1 shl index)
            }
        }
        
        // Runs only after decodeElementIndex returns -1; a throw inside the loop skips it.
        input.endStructure(descriptor)
        // seen goes first with the field values.
        return ESPSetting(
            seen,
            enabled,
            speedBandMin,
            speedBandMax,
            decelerationFromImpactTimeMax,
            decelerationFromImpactDistanceMax,
            decelerationFromImpactPathDistanceMax,
            restFromImpactTimeMax,
            restFromImpactDistanceMax,
            restFromImpactPathDistanceMax,
            parkingFromImpactTimeMax,
            parkingFromImpactDistanceMax,
            parkingFromImpactPathDistanceMax,
            parkingFromRestDistanceMax,
            parkingFromRestPathDistanceMax,
            maxDistanceFromParkingDistanceMax,
            maxDistanceFromParkingPathDistanceMax,
            maxSpeedAfterRest,
            averageSpeedAfterRestWindowInSeconds,
            averageSpeedAfterRest,
        )
    }
}
