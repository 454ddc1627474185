package ui.textfield

import androidx.compose.foundation.gestures.Orientation

/**
 * The restore half of [TextScrollState.Saver]: the offset first, then whether it scrolls
 * vertically, as [SelectionTypeLambda] saves them.
 */
object TextFieldLambdas {
    @JvmField
    val scrollStateRestore: (List<Any>) -> TextScrollState = { saved ->
        TextScrollState(if (saved[1] as Boolean) Orientation.Vertical else Orientation.Horizontal, saved[0] as Float)
    }
}
