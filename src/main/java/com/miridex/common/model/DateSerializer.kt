/*
 * Lets kotlinx.serialization read and write java.util.Date fields as one long number instead of an
 * object.
 */
package com.miridex.common.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

// Encodes a Date as its epoch time in milliseconds
object DateSerializer : KSerializer<Date> {

    /**
     * The LONG primitive kind makes formats such as JSON emit a bare number.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    /**
     * Rebuilds the Date from the decoded millisecond count.
     */
    override fun deserialize(decoder: Decoder): Date =
        Date(decoder.decodeLong())

    /**
     * Date.time is milliseconds, so a round trip keeps millisecond precision.
     */
    override fun serialize(encoder: Encoder, value: Date) =
        encoder.encodeLong(value.time)
}
