/*
 * A kotlinx.serialization serializer whose encoded form is only the string in value, with no
 * wrapping object.
 */
package app.persistence

import com.miridex.usermessages.persistence.EncryptedString
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes an EncryptedString as the JSON string of its plain text, and reads it back. */
object EncryptedStringSerializer : KSerializer<EncryptedString> {
    /**
     * The STRING primitive kind tells formats to expect a bare string, and the fully qualified
     * type name serves as the serial name.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.miridex.usermessages.persistence.EncryptedString", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: EncryptedString) = encoder.encodeString(value.value)

    /**
     * The decoded string is wrapped as it is, with no check or transformation.
     */
    override fun deserialize(decoder: Decoder): EncryptedString = EncryptedString(decoder.decodeString())
}
