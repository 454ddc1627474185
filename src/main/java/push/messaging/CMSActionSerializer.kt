/*
 * Serializes CMSAction as a two-element structure with a required "action" int and an optional,
 * nullable "params" JSON object. deserialize reads element indexes until DECODE_DONE and records
 * each element it sees in a bit field. It then hands those bits to the secondary constructor of
 * CMSAction, which enforces the required field. serialize always writes action, and writes params
 * only when it is non-null or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package push.messaging

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

// Written out the way generated serializers are, using the same serializer classes they use
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CMSActionSerializer : GeneratedSerializer<CMSAction> {
    /**
     * The order of elements sets indexes 0 and 1, which deserialize, serialize and the seen-field
     * bits all depend on; the false flag makes action the only required element.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.miridex.companion.messaging.PushMessageHandler.CMSAction", this, 2).apply {
        addElement("action", false)
        addElement("params", true)
    }

    /**
     * Child serializers must follow the same element order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), JsonObject.serializer().nullable)

    override fun deserialize(decoder: Decoder) = decoder.beginStructure(descriptor).run {
        var bitField = 0
        var action = 0
        var params: JsonObject? = null
        var decodingFinished = false
        while (!decodingFinished) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodingFinished = true
                0 -> {
                    action = decodeIntElement(descriptor, index)
                    // With only action 5 in the input, bitField ends at 1 and params stays null;
                    // with only params, bitField is 2 and the constructor throws for the missing
                    // action.
                    bitField = bitField or 1
                }
                1 -> {
                    // The params read so far is passed as the old value, so a repeated key is
                    // handled by the decoder.
                    params = decodeNullableSerializableElement(descriptor, index, JsonObject.serializer(), params)
                    bitField = bitField or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        endStructure(descriptor)
        CMSAction(bitField, action, params)
    }

    override fun serialize(encoder: Encoder, value: CMSAction) = encoder.beginStructure(descriptor).run {
        encodeIntElement(descriptor, 0, value.action)
        // When params is null and defaults are not encoded, the key is omitted entirely, and
        // decoding then falls back to null.
        if (shouldEncodeElementDefault(descriptor, 1) || value.params != null) {
            encodeNullableSerializableElement(descriptor, 1, JsonObject.serializer(), value.params)
        }
        endStructure(descriptor)
    }
}
