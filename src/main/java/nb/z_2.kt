/*
 * Tells whether a descriptor is inline and equal to one of the built-in UInt, ULong, UByte or
 * UShort descriptors.
 */
@file:JvmName("z_2")

package nb

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

public val a: Set<SerialDescriptor> =
    setOf(
        UInt.serializer().descriptor,
        ULong.serializer().descriptor,
        UByte.serializer().descriptor,
        UShort.serializer().descriptor,
    )

public fun a(f: SerialDescriptor): Boolean {
    return f.isInline && f in a
}
