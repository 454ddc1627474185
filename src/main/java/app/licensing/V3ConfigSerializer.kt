/*
 * Maps V3Config to and from kotlinx.serialization with three elements: config string at 0,
 * deviceCertificationStatus int at 1 and signature string at 2. deserialize collects them in any
 * order with a presence bitmask and builds V3Config from it; serialize writes all three in index
 * order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.licensing

import app.configs.V3Config

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object V3ConfigSerializer : GeneratedSerializer<V3Config> {
    /**
     * false marks each element as not optional in the descriptor.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.miridex.sfarasdk.licensing.V3Config", V3ConfigSerializer, 3).apply {
        addElement("config", false)
        addElement("deviceCertificationStatus", false)
        addElement("signature", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    /**
     * Order must match the descriptor: a String serializer for elements 0 and 2 and an Int
     * serializer for 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            Int.serializer(),
            stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): V3Config {
        val input = decoder.beginStructure(descriptor)
        var config: String? = null
        // Starts at 0 and the strings at null, and these stay if their element never arrives; the
        // 2 bit of bitmask tells a decoded 0 from a missing one.
        var deviceCertificationStatus = 0
        var signature: String? = null
        // One bit per decoded element index records which fields were present
        var bitmask = 0
        var reading = true
        
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    config = input.decodeStringElement(descriptor, 0)
                    bitmask = bitmask or 1
                }
                1 -> {
                    deviceCertificationStatus = input.decodeIntElement(descriptor, 1)
                    bitmask = bitmask or 2
                }
                2 -> {
                    signature = input.decodeStringElement(descriptor, 2)
                    bitmask = bitmask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        
        input.endStructure(descriptor)
        // Arguments follow the constructor, not the indexes: bitmask first, then status ahead of
        // config. With only config and signature read, bitmask is 1 or 4 = 5.
        return V3Config(
            bitmask,
            deviceCertificationStatus,
            config,
            signature
        )
    }

    override fun serialize(encoder: Encoder, value: V3Config) {
        val output = encoder.beginStructure(descriptor)
        val streamOutput = output as AbstractEncoder
        // Writes each element under its descriptor index, 0, 1 and 2 in order, with no check for
        // defaults, so all three are always emitted.
        streamOutput.encodeStringElement(descriptor, 0, value.config)
        streamOutput.encodeIntElement(descriptor, 1, value.deviceCertificationStatus)
        streamOutput.encodeStringElement(descriptor, 2, value.signature)
        output.endStructure(descriptor)
    }
}
