/*
 * Descriptor whose kind is reported as ENUM and whose element descriptors are built lazily, on the
 * first getElementDescriptor call, by DescriptorArrayInitializer. Equality accepts any
 * SerialDescriptor with the same kind, serial name and cached element names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.cachedSerialNames

class ObjectDescriptor(name: String, size: Int) : PluginGeneratedSerialDescriptor(name, null, size) {
    override val kind: SerialKind get() = SerialKind.ENUM

    private val elementDescriptors: Lazy<Array<SerialDescriptor>> =
        lazy(DescriptorArrayInitializer(size, name, this))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptor) return false
        return other.kind === kind &&
                other.serialName == serialName &&
                cachedSerialNames() == other.cachedSerialNames()
    }

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        var i = 1
        for (name in elementNames) {
            i = 31 * i + name.hashCode()
        }
        // The element-name hashes are folded into i, which starts at 1, so a descriptor with no
        // elements hashes to serialName.hashCode() * 31 + 1.
        return result * 31 + i
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors.value[index]

    override fun toString(): String = elementNames.joinToString(", ", "$serialName(", ")")
}
