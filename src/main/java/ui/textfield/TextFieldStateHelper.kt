/*
 * Opens, updates and closes a legacy text field's input session through Compose's internal
 * TextFieldDelegate, which this file can reach only because the visibility checks are suppressed.
 * startInput stores the new session on the state before it reports the focused rect, because
 * updateFocusedRect needs that session. endInput finishes the session and then drops it.
 * updateFocusedRect reports nothing until the layout result, the session and the coordinates are
 * all set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package ui.textfield

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService

/**
 * The text field's input session: opened when it gains focus, closed when it loses it, and told
 * where the focused text is.
 */
object TextFieldStateHelper {
    fun updateFocusedRect(state: LegacyTextFieldState, value: TextFieldValue, offsetMapping: OffsetMapping) {
        // Reads these state fields without recording snapshot reads, so a caller inside a
        // composition or layout is not invalidated when they change.
        Snapshot.withoutReadObservation {
            val layoutResult = state.layoutResult ?: return
            val session = state.inputSession ?: return
            val coordinates = state.layoutCoordinates ?: return
            TextFieldDelegate.notifyFocusedRect(
                value, state.textDelegate, layoutResult.value, coordinates, session, state.hasFocus, offsetMapping
            )
        }
    }

    fun startInput(
        textInputService: TextInputService,
        state: LegacyTextFieldState,
        value: TextFieldValue,
        imeOptions: ImeOptions,
        offsetMapping: OffsetMapping
    ) {
        state.inputSession = TextFieldDelegate.onFocus(
            textInputService, value, state.processor, imeOptions, state.onValueChange, state.onImeActionPerformed
        )
        updateFocusedRect(state, value, offsetMapping)
    }

    fun endInput(state: LegacyTextFieldState) {
        state.inputSession?.let { TextFieldDelegate.onBlur(it, state.processor, state.onValueChange) }
        // With the session null, any later updateFocusedRect stops at its second check.
        state.inputSession = null
    }
}
