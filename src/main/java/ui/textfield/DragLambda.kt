package ui.textfield

import kotlin.jvm.internal.Lambda

/**
 * Handles a tap: requests focus or shows the keyboard, then moves the cursor to the tapped position.
 */
class DragLambda(
    val state: TextFieldState,
    val focusRequester: androidx.compose.ui.focus.FocusRequester,
    val readOnly: Boolean,
    val enabled: Boolean,
    val manager: u0.J_2,
    val offsetMapping: y1.u_2
) : Lambda<Unit>(1), Function1<Q0.b_2, Unit> {

    override fun invoke(tap: Q0.b_2) {
        val offset = tap.a
        // A tap on an unfocused field only requests focus; hasFocus is read again below, so the
        // cursor moves only if focus is already set by then.
        if (!state.hasFocus) {
            focusRequester.b()
        } else if (!readOnly) {
            val keyboard = state.keyboardController
            if (keyboard != null) {
                (keyboard as k1.m0_2).b()
            }
        }

        if (state.hasFocus && enabled) {
            // Outside selection mode the tap places a collapsed selection at the tapped position.
            if (state.handleState != SelectionMode.Selection) {
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    val transformedOffset = layoutResult.offsetForPosition(true, offset)
                    // Layout offsets refer to the transformed text, so they are mapped back to the
                    // original text.
                    val originalOffset = offsetMapping.a(transformedOffset)
                    val newValue = y1.A_2.a(
                        state.textInput.Y as y1.A_2,
                        null,
                        M4.b6_2.a(originalOffset, originalOffset),
                        5
                    )
                    state.onValueChange.invoke(newValue)
                    // The cursor handle is shown only for non-empty text.
                    if (state.textDelegate.text.X.length > 0) {
                        state.handleStateHolder.value = SelectionMode.Cursor
                    }
                }
            } else {
                // In selection mode the tap position is passed to the manager instead.
                manager.e(Q0.b_2(offset))
            }
        }
    }
}
