/*
 * Growable float buffer for building arrays: position counts the stored entries, and build copies
 * only those.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serialization

import kotlinx.serialization.internal.PrimitiveArrayBuilder

@PublishedApi
internal class FloatListBuilder : PrimitiveArrayBuilder<FloatArray>() {
    @PublishedApi
    @JvmField
    internal var buffer: FloatArray = FloatArray(0)

    override fun build(): FloatArray = buffer.copyOf(position)

    override var position: Int = 0

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows at least by doubling: size 4 needing 5 becomes 8, while needing 20 becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }
}
