package descriptor.filter

import Ca.g0_2
import N9.T_2
import N9.U_2

class DescriptorFilter(private val kind: Int) : (g0_2) -> Boolean {
    /**
     * Kind 0 needs a U_2 whose o_4() is a T_2, while any other kind accepts either T_2 or U_2.
     */
    override fun invoke(value: g0_2) = when (kind) {
        0 -> value.y().p().let { it is U_2 && it.o_4() is T_2 }
        else -> value.y().p().let { it is T_2 || it is U_2 }
    }

    companion object {
        @JvmField val typeAliasFilter = DescriptorFilter(0)
        @JvmField val classifierFilter = DescriptorFilter(1)
    }
}
