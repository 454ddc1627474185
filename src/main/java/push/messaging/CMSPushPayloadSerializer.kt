/*
 * Serializes CMSPushPayload as a one-element structure whose required "actions" element is a list
 * of CMSAction, encoded with the shared serializer in CMSPushPayload.serializers. Decoding reads
 * indexes until DECODE_DONE, sets bit 0 once actions is read, and passes the list and the bits to
 * the secondary constructor, which throws if actions never appeared. Encoding always writes the
 * list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package push.messaging

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

// Written out the way generated serializers are, using the same serializer classes they use
@OptIn(InternalSerializationApi::class)
object CMSPushPayloadSerializer : GeneratedSerializer<CMSPushPayload> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.miridex.companion.messaging.PushMessageHandler.CMSPushPayload", this, 1).apply {
        addElement("actions", false)
    }

    /**
     * The same serializer instance is used here, in deserialize and in serialize, so all three
     * agree on the element type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CMSPushPayload.serializers[0])

    override fun deserialize(decoder: Decoder) = decoder.beginStructure(descriptor).run {
        var bitField = 0
        var actions: List<CMSAction>? = null
        var decodingFinished = false
        while (!decodingFinished) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodingFinished = true
                0 -> {
                    // If "actions" appears twice, the earlier list is passed as the old value, and
                    // the bit simply stays set.
                    actions = decodeSerializableElement(descriptor, 0, CMSPushPayload.serializers[0], actions)
                    bitField = bitField or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        endStructure(descriptor)
        // An input with no elements leaves bitField at 0, so the constructor throws a
        // missing-field exception for actions.
        CMSPushPayload(actions, bitField)
    }

    override fun serialize(encoder: Encoder, value: CMSPushPayload) = encoder.beginStructure(descriptor).run {
        encodeSerializableElement(descriptor, 0, CMSPushPayload.serializers[0], value.actions)
        endStructure(descriptor)
    }
}
