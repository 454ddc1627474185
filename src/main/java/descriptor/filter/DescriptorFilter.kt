package descriptor.filter

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class DescriptorFilter(private val kind: Int) : (UnwrappedType) -> Boolean {
    /**
     * Kind 0 needs a U_2 whose o_4() is a T_2, while any other kind accepts either T_2 or U_2.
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
