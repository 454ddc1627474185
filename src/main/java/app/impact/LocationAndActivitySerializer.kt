/*
 * Reads and writes LocationAndActivity as a kotlinx.serialization structure of fourteen named
 * elements, of which only systemTime is required. Deserialization loops over the indices the
 * decoder supplies, stores each value in a local, sets that element's bit and hands the mask with
 * all locals to the mask-taking LocationAndActivity constructor. Serialization always writes
 * systemTime and leaves out any other element equal to the value it treats as default, unless the
 * format requests defaults. Because elements are addressed only by index, the descriptor,
 * childSerializers, the decode branches and the encode calls must stay in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package app.impact

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sensor.input.ActivityType
import sensor.input.LocationAndActivity

/**
 * Serializer for [LocationAndActivity].
 */
@InternalSerializationApi
object LocationAndActivitySerializer : GeneratedSerializer<LocationAndActivity> {
    /**
     * Formats record the serial name and these element names, so changing any of them changes the
     * encoded form. The count 14 must match the number of addElement calls.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.miridex.behaviorsdk.input.LocationAndActivity", this, 14).apply {
            // false marks systemTime as the only required element; every other element is passed
            // true.
            addElement("systemTime", false)
            addElement("locationTimestamp", true)
            addElement("speed", true)
            addElement("speedAccuracy", true)
            addElement("latitude", true)
            addElement("longitude", true)
            addElement("horizontalAccuracy", true)
            addElement("verticalAccuracy", true)
            addElement("bearing", true)
            addElement("bearingAccuracy", true)
            addElement("altitude", true)
            addElement("activityType", true)
            addElement("activityConfidence", true)
            addElement("smartTripDetection", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Index order matches the descriptor; element 11 reuses the activity-type serializer stored on
     * LocationAndActivity.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Long.serializer(), Long.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), LocationAndActivity.childSerializers[11], Int.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): LocationAndActivity {
        // Opens the structure that the endStructure call after the loop closes.
        val decoding = decoder.beginStructure(descriptor)
        val childSerializers = LocationAndActivity.childSerializers
        var systemTime: Long = 0L
        var locationTimestamp: Long = 0L
        var speed: Double = 0.0
        var speedAccuracy: Double = 0.0
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var horizontalAccuracy: Double = 0.0
        var verticalAccuracy: Double = 0.0
        var bearing: Double = 0.0
        var bearingAccuracy: Double = 0.0
        var altitude: Double = 0.0
        var activityType: ActivityType? = null
        var activityConfidence: Int = 0
        var smartTripDetection: Boolean = false
        // Bit n is set once element n is read. For example, systemTime and speed alone give 0x5,
        // and all fourteen give 0x3FFF. The LocationAndActivity constructor that takes this mask
        // gives each absent field its default, so the initial values above never reach the result.
        var bits0 = 0
        var loop = true
        while (loop) {
            // Indices can arrive in any order and optional ones may never appear; DECODE_DONE
            // stops the loop, a repeated index overwrites the earlier value, and an index outside
            // 0..13 throws UnknownFieldException.
            when (val index = decoding.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    systemTime = decoding.decodeLongElement(descriptor, 0)
                    bits0 = bits0 or 0x1
                }
                1 -> {
                    locationTimestamp = decoding.decodeLongElement(descriptor, 1)
                    bits0 = bits0 or 0x2
                }
                2 -> {
                    speed = decoding.decodeDoubleElement(descriptor, 2)
                    bits0 = bits0 or 0x4
                }
                3 -> {
                    speedAccuracy = decoding.decodeDoubleElement(descriptor, 3)
                    bits0 = bits0 or 0x8
                }
                4 -> {
                    latitude = decoding.decodeDoubleElement(descriptor, 4)
                    bits0 = bits0 or 0x10
                }
                5 -> {
                    longitude = decoding.decodeDoubleElement(descriptor, 5)
                    bits0 = bits0 or 0x20
                }
                6 -> {
                    horizontalAccuracy = decoding.decodeDoubleElement(descriptor, 6)
                    bits0 = bits0 or 0x40
                }
                7 -> {
                    verticalAccuracy = decoding.decodeDoubleElement(descriptor, 7)
                    bits0 = bits0 or 0x80
                }
                8 -> {
                    bearing = decoding.decodeDoubleElement(descriptor, 8)
                    bits0 = bits0 or 0x100
                }
                9 -> {
                    bearingAccuracy = decoding.decodeDoubleElement(descriptor, 9)
                    bits0 = bits0 or 0x200
                }
                10 -> {
                    altitude = decoding.decodeDoubleElement(descriptor, 10)
                    bits0 = bits0 or 0x400
                }
                11 -> {
                    // The current activityType is passed as the previous value, and the result is
                    // cast to ActivityType.
                    activityType = decoding.decodeSerializableElement(descriptor, 11, childSerializers[11], activityType) as ActivityType
                    bits0 = bits0 or 0x800
                }
                12 -> {
                    activityConfidence = decoding.decodeIntElement(descriptor, 12)
                    bits0 = bits0 or 0x1000
                }
                13 -> {
                    smartTripDetection = decoding.decodeBooleanElement(descriptor, 13)
                    bits0 = bits0 or 0x2000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoding.endStructure(descriptor)
        // After the mask, the arguments follow element order; changing one order without the other
        // would assign values to the wrong fields.
        return LocationAndActivity(bits0, systemTime, locationTimestamp, speed, speedAccuracy, latitude, longitude, horizontalAccuracy, verticalAccuracy, bearing, bearingAccuracy, altitude, activityType, activityConfidence, smartTripDetection)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: LocationAndActivity) {
        val output = encoder.beginStructure(descriptor)
        output.encodeLongElement(descriptor, 0, value.systemTime)
        // locationTimestamp is omitted when it equals systemTime. With systemTime 2000, a
        // locationTimestamp of 2000 is skipped and 1990 is written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.locationTimestamp != value.systemTime) {
            output.encodeLongElement(descriptor, 1, value.locationTimestamp)
        }
        // Every double uses -1.0 as its skipped value. compareTo treats NaN as unequal to -1.0, so
        // NaN is still written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.speed.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 2, value.speed)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.speedAccuracy.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 3, value.speedAccuracy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.latitude.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 4, value.latitude)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.longitude.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 5, value.longitude)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.horizontalAccuracy.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 6, value.horizontalAccuracy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.verticalAccuracy.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 7, value.verticalAccuracy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.bearing.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 8, value.bearing)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.bearingAccuracy.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 9, value.bearingAccuracy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.altitude.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 10, value.altitude)
        }
        // activityType is written unless it is ActivityType.Unknown. The cast to a typed
        // serializer is unchecked, which the suppression on serialize covers.
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.activityType != ActivityType.Unknown) {
            output.encodeSerializableElement(descriptor, 11, LocationAndActivity.childSerializers[11] as KSerializer<ActivityType>, value.activityType)
        }
        // activityConfidence is skipped only at 100: a confidence of 100 is left out, and 80 is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.activityConfidence != 100) {
            output.encodeIntElement(descriptor, 12, value.activityConfidence)
        }
        // Unlike the other elements, this one is written only when false, so true is the value
        // serialize treats as the default.
        if (output.shouldEncodeElementDefault(descriptor, 13) || !value.smartTripDetection) {
            output.encodeBooleanElement(descriptor, 13, value.smartTripDetection)
        }
        // Ends the structure begun at the start of serialize.
        output.endStructure(descriptor)
    }

}
