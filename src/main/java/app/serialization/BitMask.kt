package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Class to treat an array of [Long] as a sequence of efficiently accessible
 * bits in contiguous memory.
 */
internal class BitMask(
    @JvmField val descriptor: SerialDescriptor,
    @JvmField val format: (SerialDescriptor, Int) -> Boolean,
) {
    @JvmField
    var bits: Long = 0L

    @JvmField
    val extraBits: LongArray

    init {
        val c = descriptor.elementsCount
        if (c > Long.SIZE_BITS) {
            bits = 0L
            // c > 64 => n >= 1 and we store overflow in n longs
            val n = (c - 1) ushr 6
            val ls = LongArray(n)
            // mark the unused bits of a partially used last long
            if (c and 63 != 0) ls[n - 1] = 0L.inv() shl c
            extraBits = ls
        } else {
            bits = if (c != Long.SIZE_BITS) 0L.inv() shl c else 0L
            extraBits = EMPTY
        }
    }

    companion object {
        @JvmField
        val EMPTY = LongArray(0)
    }
}
