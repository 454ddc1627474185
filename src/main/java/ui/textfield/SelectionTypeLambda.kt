/*
 * Save half of TextScrollState.Saver: turns a state into a two-element list. The first element is
 * the float offset and the second a Boolean that is true for vertical orientation. The maximum
 * offset, previous cursor rect and previous selection are not saved.
 */
package ui.textfield

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.saveable.SaverScope

/**
 * Saves a [TextScrollState] as its offset and whether it scrolls vertically.
 */
class SelectionTypeLambda(arity: Int) : Lambda<List<Any>>(arity), Function2<SaverScope, TextScrollState, List<Any>> {

    override fun invoke(scope: SaverScope, scrollState: TextScrollState): List<Any> =
        listOf(
            scrollState.offsetState.floatValue,
            scrollState.orientationState.value as Orientation == Orientation.Vertical
        )

    companion object {
        // Created with arity 2 to match Function2; this single instance is what the Saver uses.
        @JvmField
        val INSTANCE = SelectionTypeLambda(2)
    }
}
