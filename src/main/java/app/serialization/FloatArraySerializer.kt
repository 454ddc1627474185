package app.serialization

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatListBuilder>(FloatSerializer) {
    override fun sizeOf(collection: FloatArray): Int = collection.size

    override fun empty(): FloatArray = FloatArray(0)

    override fun toBuilder(source: FloatArray): FloatListBuilder =
        FloatListBuilder().apply {
            buffer = source
            position = source.size
            ensureCapacity(10)
        }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: FloatListBuilder, checkIndex: Boolean) {
        val value = decoder.decodeFloatElement(descriptor, index)
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun writeContent(
        encoder: CompositeEncoder,
        content: FloatArray,
        size: Int
    ) {
        for (i in 0 until size) {
            encoder.encodeFloatElement(descriptor, i, content[i])
        }
    }
}
