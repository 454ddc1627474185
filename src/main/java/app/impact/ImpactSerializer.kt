/*
 * Converts Impact to and from any kotlinx.serialization format as a structure of thirteen named
 * elements, in which uuid and systemTime are required and the rest are optional. Decoding reads
 * elements in whatever order the decoder reports them, keeps each value in a local and records its
 * presence in a bitmask passed to Impact's mask-taking constructor. Encoding always writes uuid
 * and systemTime and skips any other element whose value matches what serialize treats as its
 * default, unless the format asks for defaults. A field's element index must be the same in the
 * descriptor, childSerializers, deserialize and serialize.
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
import sensor.input.Impact
import sensor.input.ImpactKind

/**
 * Serializer for [Impact].
 */
@InternalSerializationApi
object ImpactSerializer : GeneratedSerializer<Impact> {
    /**
     * Formats write the serial name and the element names, so renaming any of them changes the
     * encoded form. The count 13 must equal the number of addElement calls.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("com.miridex.behaviorsdk.input.Impact", this, 13).apply {
            // The second argument marks an element optional: false here and for systemTime, true
            // for the other eleven.
            addElement("uuid", false)
            addElement("systemTime", false)
            addElement("impactTimestamp", true)
            addElement("speed", true)
            addElement("speedAccuracy", true)
            addElement("latitude", true)
            addElement("longitude", true)
            addElement("horizontalAccuracy", true)
            addElement("verticalAccuracy", true)
            addElement("bearing", true)
            addElement("bearingAccuracy", true)
            addElement("altitude", true)
            addElement("mot", true)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * One serializer per element in index order; element 12 reuses the mot serializer stored on
     * Impact rather than building a new one.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Long.serializer(), Long.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Impact.childSerializers[12])

    override fun deserialize(decoder: Decoder): Impact {
        // Must be matched by the endStructure call after the loop.
        val decoding = decoder.beginStructure(descriptor)
        val childSerializers = Impact.childSerializers
        var uuid: String? = null
        var systemTime: Long = 0L
        var impactTimestamp: Long = 0L
        var speed: Double = 0.0
        var speedAccuracy: Double = 0.0
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var horizontalAccuracy: Double = 0.0
        var verticalAccuracy: Double = 0.0
        var bearing: Double = 0.0
        var bearingAccuracy: Double = 0.0
        var altitude: Double = 0.0
        var mot: ImpactKind? = null
        // Bit n is set once element n is read. For example, uuid and systemTime alone give 0x3,
        // and all thirteen give 0x1FFF. The Impact constructor that takes this mask gives each
        // absent field its default, so the initial values above never reach the result.
        var bits0 = 0
        var loop = true
        while (loop) {
            // The decoder reports indices in any order and may omit optional ones; DECODE_DONE
            // ends the loop, and a repeated index overwrites the earlier value.
            when (val index = decoding.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    uuid = decoding.decodeStringElement(descriptor, 0)
                    bits0 = bits0 or 0x1
                }
                1 -> {
                    systemTime = decoding.decodeLongElement(descriptor, 1)
                    bits0 = bits0 or 0x2
                }
                2 -> {
                    impactTimestamp = decoding.decodeLongElement(descriptor, 2)
                    bits0 = bits0 or 0x4
                }
                3 -> {
                    speed = decoding.decodeDoubleElement(descriptor, 3)
                    bits0 = bits0 or 0x8
                }
                4 -> {
                    speedAccuracy = decoding.decodeDoubleElement(descriptor, 4)
                    bits0 = bits0 or 0x10
                }
                5 -> {
                    latitude = decoding.decodeDoubleElement(descriptor, 5)
                    bits0 = bits0 or 0x20
                }
                6 -> {
                    longitude = decoding.decodeDoubleElement(descriptor, 6)
                    bits0 = bits0 or 0x40
                }
                7 -> {
                    horizontalAccuracy = decoding.decodeDoubleElement(descriptor, 7)
                    bits0 = bits0 or 0x80
                }
                8 -> {
                    verticalAccuracy = decoding.decodeDoubleElement(descriptor, 8)
                    bits0 = bits0 or 0x100
                }
                9 -> {
                    bearing = decoding.decodeDoubleElement(descriptor, 9)
                    bits0 = bits0 or 0x200
                }
                10 -> {
                    bearingAccuracy = decoding.decodeDoubleElement(descriptor, 10)
                    bits0 = bits0 or 0x400
                }
                11 -> {
                    altitude = decoding.decodeDoubleElement(descriptor, 11)
                    bits0 = bits0 or 0x800
                }
                12 -> {
                    // The current mot is passed in as the previous value, and the result is cast
                    // to ImpactKind.
                    mot = decoding.decodeSerializableElement(descriptor, 12, childSerializers[12], mot) as ImpactKind
                    bits0 = bits0 or 0x1000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoding.endStructure(descriptor)
        // After the mask, arguments follow element order, so reordering this list or the
        // descriptor without the other would mix up fields.
        return Impact(bits0, uuid, systemTime, impactTimestamp, speed, speedAccuracy, latitude, longitude, horizontalAccuracy, verticalAccuracy, bearing, bearingAccuracy, altitude, mot)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Impact) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.uuid)
        output.encodeLongElement(descriptor, 1, value.systemTime)
        // impactTimestamp counts as default when it equals systemTime. With systemTime 1000, an
        // impactTimestamp of 1000 is left out and 1005 is written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.impactTimestamp != value.systemTime) {
            output.encodeLongElement(descriptor, 2, value.impactTimestamp)
        }
        // For each double, -1.0 is the skipped value. Because compareTo treats NaN as different
        // from it, NaN is written; a speed of 12.5 is written, and -1.0 is not.
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.speed.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 3, value.speed)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.speedAccuracy.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 4, value.speedAccuracy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.latitude.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 5, value.latitude)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.longitude.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 6, value.longitude)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.horizontalAccuracy.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 7, value.horizontalAccuracy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.verticalAccuracy.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 8, value.verticalAccuracy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.bearing.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 9, value.bearing)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.bearingAccuracy.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 10, value.bearingAccuracy)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.altitude.compareTo(-1.0) != 0) {
            output.encodeDoubleElement(descriptor, 11, value.altitude)
        }
        // mot is skipped when it is ImpactKind.Unknown. The unchecked cast on the next line is
        // what the suppression on serialize covers.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.mot != ImpactKind.Unknown) {
            output.encodeSerializableElement(descriptor, 12, Impact.childSerializers[12] as KSerializer<ImpactKind>, value.mot)
        }
        // Closes the structure opened at the start; skipped elements are simply absent from the
        // output.
        output.endStructure(descriptor)
    }

}
