package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object UnitSerializer : KSerializer<Unit> {
    private val delegate = LicenseStatus()

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Unit) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder) {
        delegate.deserialize(decoder)
    }
}
