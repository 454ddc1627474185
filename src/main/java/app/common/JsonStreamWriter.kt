/*
 * Encodes a value as JSON straight into a buffered output stream through a StreamJsonWriter. It
 * then flushes the writer and hands its pooled buffers back, whether encoding succeeds or throws.
 */
package app.common

import app.json.StreamJsonWriter
import java.io.BufferedOutputStream
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

public fun <T> Json.encodeByWriter(
    serializer: SerializationStrategy<T>,
    value: T,
    stream: BufferedOutputStream
) {
    val streamWriter = StreamJsonWriter(stream)
    // The byte buffer is taken before encoding, so the same reference is returned to the pool in
    // the finally block.
    val bb = streamWriter.byteBuffer
    try {
        kotlinx.serialization.json.internal.encodeByWriter(this, streamWriter, serializer, value)
    } finally {
        // Flushing comes before releasing the buffers, so pending output is written before they
        // can be reused. The stream itself is not closed here.
        streamWriter.flush()
        kotlinx.serialization.json.internal.CharArrayPool.release(streamWriter.charBuffer)
        kotlinx.serialization.json.internal.ByteArrayPool.release(bb)
    }
}
