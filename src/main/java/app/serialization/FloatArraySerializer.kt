/*
 * Serializes a FloatArray as a list of float elements by filling in the hooks of kotlinx's
 * PrimitiveArraySerializer. On decoding, each element read at an index is appended to a
 * FloatArrayBuilder. On encoding, writeContent emits entries in index order. empty() supplies the
 * result for a zero-length input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.FloatArrayBuilder
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.PrimitiveArraySerializer

internal object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(FloatSerializer) {
    override fun FloatArray.collectionSize(): Int = size

    override fun empty(): FloatArray = FloatArray(0)

    override fun FloatArray.toBuilder(): FloatArrayBuilder = FloatArrayBuilder(this)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: FloatArrayBuilder, checkIndex: Boolean) {
        val value = decoder.decodeFloatElement(descriptor, index)
        builder.append(value)
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: FloatArray,
        size: Int
    ) {
        // Only the first size entries are written, each tagged with its own index.
        for (i in 0 until size) {
            encoder.encodeFloatElement(descriptor, i, content[i])
        }
    }
}
