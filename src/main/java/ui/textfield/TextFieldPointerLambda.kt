/*
 * Focus change callback for a text field. It acts only when the reported focus differs from
 * state.hasFocus, and updates that flag first. Gaining focus on an enabled, editable field starts
 * an input session; every other change ends the session, including focus on a disabled or
 * read-only field. On gaining focus with a layout present it launches scrollCursorIntoView, and on
 * losing focus it clears the selection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package ui.textfield

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Starts or ends the input session when the focus of the text field changes.
 */
class TextFieldPointerLambda(
    val state: LegacyTextFieldState,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textInputService: androidx.compose.ui.text.input.TextInputService,
    val value: TextFieldValue,
    val imeOptions: androidx.compose.ui.text.input.ImeOptions,
    val offsetMapping: OffsetMapping,
    val manager: TextFieldSelectionManager,
    val scope: CoroutineScope,
    val requester: BringIntoViewRequester
) : Lambda<Unit>(1), Function1<FocusState, Unit> {

    override fun invoke(focus: FocusState) {
        val focusState = focus as androidx.compose.ui.focus.FocusStateImpl
        // Repeated callbacks with an unchanged focus state do nothing.
        if (state.hasFocus != focusState.isFocused) {
            // The flag is updated before startInput and endInput run, so they see the new focus
            // state.
            state.hasFocus = focusState.isFocused
            if (state.hasFocus && enabled && !readOnly) {
                TextFieldStateHelper.startInput(textInputService, state, value, imeOptions, offsetMapping)
            } else {
                TextFieldStateHelper.endInput(state)
            }
            if (focusState.isFocused) {
                val layoutResult = state.layoutResult
                if (layoutResult != null) {
                    // Scrolling suspends, so it runs in the given scope. The layout result, value
                    // and offset mapping are those captured when focus arrived.
                    scope.launch {
                        scrollCursorIntoView(requester, value, state, layoutResult, offsetMapping)
                    }
                }
            }
            if (!focusState.isFocused) {
                manager.deselect(null)
            }
        }
    }
}
