/*
 * Tap handler for a text field, called with the tap position. An unfocused field requests focus. A
 * focused, editable field shows the software keyboard instead. With focus and the field enabled, a
 * tap outside selection mode places a collapsed cursor at the tapped character and reports the new
 * value through onValueChange; in selection mode it deselects at the tap point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package ui.textfield

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Handles a tap: requests focus or shows the keyboard, then moves the cursor to the tapped position.
 */
class DragLambda(
    val state: LegacyTextFieldState,
    val focusRequester: androidx.compose.ui.focus.FocusRequester,
    val readOnly: Boolean,
    val enabled: Boolean,
    val manager: TextFieldSelectionManager,
    val offsetMapping: OffsetMapping
) : Lambda<Unit>(1), Function1<Offset, Unit> {

    override fun invoke(tap: Offset) {
        // The tap offset is kept as its packed Long and rebuilt with Offset(offset) wherever it is
        // needed below.
        val offset = tap.packedValue
        if (!state.hasFocus) {
            focusRequester.requestFocus()
        } else if (!readOnly) {
            val keyboard = state.keyboardController
            if (keyboard != null) {
                (keyboard as androidx.compose.ui.platform.SoftwareKeyboardController).show()
            }
        }

        // hasFocus is read again here, so the cursor moves in this same call only if focus is
        // already set by this point.
        if (state.hasFocus && enabled) {
            if (state.handleState != HandleState.Selection) {
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    // Passing true coerces a tap outside the visible text area to the nearest
                    // visible position before finding the character offset.
                    val transformedOffset = layoutResult.getOffsetForPosition(Offset(offset), true)
                    // The selection in TextFieldValue uses original offsets, so the layout offset
                    // is mapped back through the transformation.
                    val originalOffset = offsetMapping.transformedToOriginal(transformedOffset)
                    // Only the selection changes, to a collapsed range; the text is taken from the
                    // processor's current value.
                    val newValue = (
                        state.processor.toTextFieldValue()
                    ).copy(
                        selection = TextRange(originalOffset, originalOffset)
                    )
                    state.onValueChange.invoke(newValue)
                    // The cursor handle is only set for non-empty text, so tapping an empty field
                    // shows no handle.
                    if (state.textDelegate.text.text.length > 0) {
                        state.handleState = HandleState.Cursor
                    }
                }
            } else {
                manager.deselect(Offset(offset))
            }
        }
    }
}
