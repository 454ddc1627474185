/*
 * Converts ESPFeatureSettings to and from any kotlinx.serialization format, element by element.
 * serialize opens a structure, writes each of the 19 elements in index order only when it differs
 * from its default or the format asks for defaults, and then closes the structure. deserialize
 * reads elements in whatever order the input gives, records in a bit mask which indices arrived,
 * and passes the values and the mask to the class's mask constructor. The descriptor,
 * childSerializers, both methods and that constructor share one index order, from 0 for enabled to
 * 18 for averageSpeedAfterRest. The suppressions let the file use the library's internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package elrimex

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-ins cover the internal and experimental library types and calls used throughout this
 * object.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ESPFeatureSettingsSerializer : GeneratedSerializer<ESPFeatureSettings> {
    /**
     * Built once, when the object is initialised, with 19 elements. The serial name is a fixed
     * string rather than one taken from this class, so moving or renaming ESPFeatureSettings
     * leaves it unchanged. The second argument, true, marks each element optional, so decoders
     * accept input where it is missing.
     */
    val serialDescriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.miridex.behaviorsdk.features.esp.ESPFeatureSettings", this, 19).apply {
        // The order of these calls assigns the element indices. Inserting an element in the middle
        // shifts every later index and mask bit, so new elements belong at the end, with matching
        // changes to the mask constructor.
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
        // Index 17 is the only Int element; every other element from 1 to 18 is a Double.
        addElement("averageSpeedAfterRestWindowInSeconds", true)
        addElement("averageSpeedAfterRest", true)
    }

    /**
     * Returns the same instance on each call, so every caller sees one descriptor object.
     */
    override val descriptor: SerialDescriptor get() = serialDescriptor

    // Elements holding their default value are written only when the format asks for defaults.
    override fun serialize(encoder: Encoder, value: ESPFeatureSettings) {
        // Every element write goes through composite, and endStructure at the end must close it;
        // Json, for example, writes the object's braces in these two calls.
        val composite = encoder.beginStructure(descriptor)
        // enabled is written when it is false, or when the format wants defaults. With default
        // skipping on, enabled = true produces no key; reading it back finds bit 0 clear and
        // restores true.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || !value.enabled) {
            composite.encodeBooleanElement(descriptor, 0, value.enabled)
        }
        // Each nullable limit follows one pattern. A non-null value is always written; a null one
        // is written, as an explicit null, only when defaults are requested. For example,
        // speedBandMin = 12.5 is written under index 1 in both cases.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.speedBandMin != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, Double.serializer(), value.speedBandMin)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.speedBandMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, Double.serializer(), value.speedBandMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.decelerationFromImpactTimeMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, Double.serializer(), value.decelerationFromImpactTimeMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.decelerationFromImpactDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 4, Double.serializer(), value.decelerationFromImpactDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.decelerationFromImpactPathDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), value.decelerationFromImpactPathDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.restFromImpactTimeMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, Double.serializer(), value.restFromImpactTimeMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.restFromImpactDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, Double.serializer(), value.restFromImpactDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.restFromImpactPathDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, Double.serializer(), value.restFromImpactPathDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.parkingFromImpactTimeMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, Double.serializer(), value.parkingFromImpactTimeMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.parkingFromImpactDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, Double.serializer(), value.parkingFromImpactDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.parkingFromImpactPathDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 11, Double.serializer(), value.parkingFromImpactPathDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.parkingFromRestDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, Double.serializer(), value.parkingFromRestDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.parkingFromRestPathDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, Double.serializer(), value.parkingFromRestPathDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.maxDistanceFromParkingDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 14, Double.serializer(), value.maxDistanceFromParkingDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.maxDistanceFromParkingPathDistanceMax != null) {
            composite.encodeNullableSerializableElement(descriptor, 15, Double.serializer(), value.maxDistanceFromParkingPathDistanceMax)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.maxSpeedAfterRest != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, Double.serializer(), value.maxSpeedAfterRest)
        }
        // Uses Int.serializer to match the Int? property and entry 17 of childSerializers.
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.averageSpeedAfterRestWindowInSeconds != null) {
            composite.encodeNullableSerializableElement(descriptor, 17, Int.serializer(), value.averageSpeedAfterRestWindowInSeconds)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.averageSpeedAfterRest != null) {
            composite.encodeNullableSerializableElement(descriptor, 18, Double.serializer(), value.averageSpeedAfterRest)
        }
        // Runs after all 19 checks, whether or not any element was written. With skipping on, an
        // all-default value gives an empty structure, such as {} in Json.
        composite.endStructure(descriptor)
    }

    /**
     * Fills one local per element, then builds the result through the mask constructor, so absent
     * elements get the class defaults rather than these locals' starting values.
     */
    override fun deserialize(decoder: Decoder): ESPFeatureSettings {
        val composite = decoder.beginStructure(descriptor)
        var index: Int
        // Starts false, but this value never reaches the result. If index 0 is not read, bit 0
        // stays clear and the constructor substitutes true.
        var enabled = false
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
        // Bit N is set once element N has been read.
        var seen = 0
        // Loops until decodeElementIndex signals the end with -1, so elements may arrive in any
        // order. If an index repeats, the later value replaces the earlier one and its bit is set
        // again with no other effect.
        loop@ while (true) {
            index = composite.decodeElementIndex(descriptor)
            // Any index outside 0 to 18 ends decoding with UnknownFieldException.
            when (index) {
                -1 -> break@loop
                0 -> {
                    // Bits 0 to 18 of seen are used, one per descriptor index.
                    enabled = composite.decodeBooleanElement(descriptor, 0); seen = seen or (1 shl 0)
                }
                1 -> {
                    // Each nullable element passes its current local as the previous value and
                    // takes the decoded result, which may be null. Reading an explicit null still
                    // sets the bit; the constructor then keeps that null, which is the same as the
                    // default.
                    speedBandMin = composite.decodeNullableSerializableElement(descriptor, 1, Double.serializer(), speedBandMin); seen = seen or (1 shl 1)
                }
                2 -> {
                    speedBandMax = composite.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), speedBandMax); seen = seen or (1 shl 2)
                }
                3 -> {
                    decelerationFromImpactTimeMax = composite.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), decelerationFromImpactTimeMax); seen = seen or (1 shl 3)
                }
                4 -> {
                    decelerationFromImpactDistanceMax = composite.decodeNullableSerializableElement(descriptor, 4, Double.serializer(), decelerationFromImpactDistanceMax); seen = seen or (1 shl 4)
                }
                5 -> {
                    decelerationFromImpactPathDistanceMax = composite.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), decelerationFromImpactPathDistanceMax); seen = seen or (1 shl 5)
                }
                6 -> {
                    restFromImpactTimeMax = composite.decodeNullableSerializableElement(descriptor, 6, Double.serializer(), restFromImpactTimeMax); seen = seen or (1 shl 6)
                }
                7 -> {
                    restFromImpactDistanceMax = composite.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), restFromImpactDistanceMax); seen = seen or (1 shl 7)
                }
                8 -> {
                    restFromImpactPathDistanceMax = composite.decodeNullableSerializableElement(descriptor, 8, Double.serializer(), restFromImpactPathDistanceMax); seen = seen or (1 shl 8)
                }
                9 -> {
                    parkingFromImpactTimeMax = composite.decodeNullableSerializableElement(descriptor, 9, Double.serializer(), parkingFromImpactTimeMax); seen = seen or (1 shl 9)
                }
                10 -> {
                    parkingFromImpactDistanceMax = composite.decodeNullableSerializableElement(descriptor, 10, Double.serializer(), parkingFromImpactDistanceMax); seen = seen or (1 shl 10)
                }
                11 -> {
                    parkingFromImpactPathDistanceMax = composite.decodeNullableSerializableElement(descriptor, 11, Double.serializer(), parkingFromImpactPathDistanceMax); seen = seen or (1 shl 11)
                }
                12 -> {
                    parkingFromRestDistanceMax = composite.decodeNullableSerializableElement(descriptor, 12, Double.serializer(), parkingFromRestDistanceMax); seen = seen or (1 shl 12)
                }
                13 -> {
                    parkingFromRestPathDistanceMax = composite.decodeNullableSerializableElement(descriptor, 13, Double.serializer(), parkingFromRestPathDistanceMax); seen = seen or (1 shl 13)
                }
                14 -> {
                    maxDistanceFromParkingDistanceMax = composite.decodeNullableSerializableElement(descriptor, 14, Double.serializer(), maxDistanceFromParkingDistanceMax); seen = seen or (1 shl 14)
                }
                15 -> {
                    maxDistanceFromParkingPathDistanceMax = composite.decodeNullableSerializableElement(descriptor, 15, Double.serializer(), maxDistanceFromParkingPathDistanceMax); seen = seen or (1 shl 15)
                }
                16 -> {
                    maxSpeedAfterRest = composite.decodeNullableSerializableElement(descriptor, 16, Double.serializer(), maxSpeedAfterRest); seen = seen or (1 shl 16)
                }
                17 -> {
                    // Index 17 is decoded with Int.serializer, matching the property type and the
                    // encode side.
                    averageSpeedAfterRestWindowInSeconds = composite.decodeNullableSerializableElement(descriptor, 17, Int.serializer(), averageSpeedAfterRestWindowInSeconds); seen = seen or (1 shl 17)
                }
                18 -> {
                    averageSpeedAfterRest = composite.decodeNullableSerializableElement(descriptor, 18, Double.serializer(), averageSpeedAfterRest); seen = seen or (1 shl 18)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called once the loop has ended and before the result is built, pairing with
        // beginStructure above.
        composite.endStructure(descriptor)
        // For example, input holding only speedBandMin = 5.0 and maxSpeedAfterRest = 30.0 gives
        // seen = 0x2 or 0x10000 = 0x10002. Bit 0 is clear, so enabled becomes true, and every
        // other limit stays null.
        return ESPFeatureSettings(
            seen = seen,
            enabled = enabled,
            speedBandMin = speedBandMin,
            speedBandMax = speedBandMax,
            decelerationFromImpactTimeMax = decelerationFromImpactTimeMax,
            decelerationFromImpactDistanceMax = decelerationFromImpactDistanceMax,
            decelerationFromImpactPathDistanceMax = decelerationFromImpactPathDistanceMax,
            restFromImpactTimeMax = restFromImpactTimeMax,
            restFromImpactDistanceMax = restFromImpactDistanceMax,
            restFromImpactPathDistanceMax = restFromImpactPathDistanceMax,
            parkingFromImpactTimeMax = parkingFromImpactTimeMax,
            parkingFromImpactDistanceMax = parkingFromImpactDistanceMax,
            parkingFromImpactPathDistanceMax = parkingFromImpactPathDistanceMax,
            parkingFromRestDistanceMax = parkingFromRestDistanceMax,
            parkingFromRestPathDistanceMax = parkingFromRestPathDistanceMax,
            maxDistanceFromParkingDistanceMax = maxDistanceFromParkingDistanceMax,
            maxDistanceFromParkingPathDistanceMax = maxDistanceFromParkingPathDistanceMax,
            maxSpeedAfterRest = maxSpeedAfterRest,
            averageSpeedAfterRestWindowInSeconds = averageSpeedAfterRestWindowInSeconds,
            averageSpeedAfterRest = averageSpeedAfterRest,
        )
    }

    /**
     * Lists each element's serializer, with its nullability, in index order. The descriptor above
     * was given this object and takes each element's descriptor from this array, so the order and
     * types here must match the element list and the calls in serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Double.serializer().nullable,
        Int.serializer().nullable,
        Double.serializer().nullable,
    )

}
