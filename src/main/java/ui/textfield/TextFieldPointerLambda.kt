package ui.textfield

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts or ends the input session when the focus of the text field changes.
 */
class TextFieldPointerLambda(
    val state: TextFieldState,
    val enabled: Boolean,
    val readOnly: Boolean,
    val textInputService: y1.B_2,
    val value: y1.A_2,
    val imeOptions: y1.n_2,
    val offsetMapping: y1.u_2,
    val manager: u0.J_2,
    val scope: CoroutineScope,
    val requester: n0.c_2
) : Lambda<Unit>(1), Function1<P0.t_2, Unit> {

    override fun invoke(focus: P0.t_2) {
        val focusState = focus as P0.u_2
        // Only a change in focus does anything; repeated callbacks with the same focus are
        // ignored.
        if (state.hasFocus != focusState.b()) {
            state.hasFocusState.value = focusState.b()
            // Input starts only when focused, enabled and not read-only; every other case ends it.
            if (state.hasFocus && enabled && !readOnly) {
                TextFieldStateHelper.startInput(textInputService, state, value, imeOptions, offsetMapping)
            } else {
                TextFieldStateHelper.endInput(state)
            }
            if (focusState.b()) {
                val layoutResult = state.layoutResult
                // Scrolling into view needs a layout, so it is skipped until one exists.
                if (layoutResult != null) {
                    scope.launch {
                        scrollCursorIntoView(requester, value, state, layoutResult, offsetMapping)
                    }
                }
            }
            // This runs only when focus is lost.
            if (!focusState.b()) {
                manager.e(null)
            }
        }
    }
}
