package ui.textfield

import kotlin.jvm.internal.Lambda

/**
 * Saves a [TextScrollState] as its offset and whether it scrolls vertically.
 */
class SelectionTypeLambda(arity: Int) : Lambda<List<Any>>(arity), Function2<H0.c_2, TextScrollState, List<Any>> {

    /**
     * The offset comes first and the vertical flag second; restoring must read them in the same
     * order.
     */
    override fun invoke(scope: H0.c_2, scrollState: TextScrollState): List<Any> =
        listOf(
            scrollState.offsetState.i(),
            scrollState.orientationState.value as i0.a0_2 == i0.a0_2.Vertical
        )

    companion object {
        @JvmField
        val INSTANCE = SelectionTypeLambda(2)
    }
}
