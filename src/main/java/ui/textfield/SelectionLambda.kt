package ui.textfield

import kotlin.jvm.internal.Lambda

/**
 * Stores the new coordinates of the text field and refreshes handles, toolbar and the input session.
 */
class SelectionLambda(
    val state: TextFieldState,
    val enabled: Boolean,
    val windowInfo: k1.Z0_2,
    val manager: u0.J_2,
    val value: y1.A_2,
    val offsetMapping: y1.u_2
) : Lambda<Unit>(1), Function1<h1.p_2, Unit> {

    override fun invoke(coordinates: h1.p_2) {
        // Coordinates are stored even when the field is disabled.
        state.layoutCoordinates = coordinates
        state.layoutResult?.innerTextFieldCoordinates = coordinates
        if (enabled) {
            if (state.handleState == SelectionMode.Selection) {
                // The toolbar branch runs only when floatingToolbarState is true and the window
                // check passes; otherwise the else branch runs.
                if (state.floatingToolbarState.value && (windowInfo as k1.a1_2).a()) {
                    manager.o()
                } else {
                    manager.k()
                }
                // In selection mode both handle states are refreshed from the manager.
                state.startHandleState.value = M4.I6_2.b(manager, true)
                state.endHandleState.value = M4.I6_2.b(manager, false)
                state.cursorHandleState.value = s1.H_2.b(value.b)
            } else if (state.handleState == SelectionMode.Cursor) {
                state.cursorHandleState.value = M4.I6_2.b(manager, true)
            }
            // The focused rect is refreshed on every coordinate change while the field is enabled.
            TextFieldStateHelper.updateFocusedRect(state, value, offsetMapping)

            state.layoutResult?.let { layoutResult ->
                val session = state.inputSession
                // Layout goes to the input session only while it exists and the field has focus.
                if (session != null && state.hasFocus) {
                    val innerCoordinates = layoutResult.innerTextFieldCoordinates
                    if (innerCoordinates != null && innerCoordinates.K()) {
                        val decorationCoordinates = layoutResult.decorationBoxCoordinates
                        // Both inner and decoration coordinates are needed to compute the bounds
                        // that are sent.
                        if (decorationCoordinates != null) {
                            val transform = e0.o_2(28, innerCoordinates)
                            val innerBounds = M4.G6_2.a(innerCoordinates)
                            val decorationBounds = innerCoordinates.d0(decorationCoordinates, false)
                            // Only the active session receives the layout
                            if (session.a.b.get() == session) {
                                session.b.a(
                                    value,
                                    offsetMapping,
                                    layoutResult.value,
                                    transform,
                                    innerBounds,
                                    decorationBounds
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
