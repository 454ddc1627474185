/*
 * Serializes Unit by forwarding each call to an ObjectSerializer for the "kotlin.Unit" singleton,
 * so both share one descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ObjectSerializer

object UnitSerializer : KSerializer<Unit> {
    private val delegate = ObjectSerializer("kotlin.Unit", Unit)

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Unit) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder) {
        // The delegate's result is dropped, since only Unit can be returned.
        delegate.deserialize(decoder)
    }
}
