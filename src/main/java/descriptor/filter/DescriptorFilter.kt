package descriptor.filter

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class DescriptorFilter(private val kind: Int) : (UnwrappedType) -> Boolean {
    /**
     * Kind 0 needs a TypeParameterDescriptor whose containing declaration is a TypeAliasDescriptor,
     * while any other kind accepts either a TypeAliasDescriptor or a TypeParameterDescriptor.
     */
    override fun invoke(value: UnwrappedType) = when (kind) {
        0 -> value.constructor.declarationDescriptor.let { it is TypeParameterDescriptor && it.containingDeclaration is TypeAliasDescriptor }
        else -> value.constructor.declarationDescriptor.let { it is TypeAliasDescriptor || it is TypeParameterDescriptor }
    }

    companion object {
        @JvmField val typeAliasFilter = DescriptorFilter(0)
        @JvmField val classifierFilter = DescriptorFilter(1)
    }
}
