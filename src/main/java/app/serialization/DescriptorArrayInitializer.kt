/*
 * When invoked, builds one empty OBJECT-kind descriptor per element of the owner, each named by
 * joining the given name and that element's name with a dot, e.g. "Color.RED".
 */
package app.serialization

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class DescriptorArrayInitializer(val size: Int, val name: String, val owner: ObjectDescriptor) :
    () -> Array<SerialDescriptor> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Array<SerialDescriptor> = Array(size) { i ->
        buildSerialDescriptor("$name.${owner.getElementName(i)}", StructureKind.OBJECT) {}
    }
}
