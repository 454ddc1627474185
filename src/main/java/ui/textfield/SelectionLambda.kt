/*
 * Callback for new layout coordinates of a text field. It stores the coordinates on the state and
 * on the layout result even when the field is disabled. When enabled, it refreshes the selection
 * UI. In selection mode it shows or hides the toolbar and checks whether each selection handle
 * lies in the visible bounds; in cursor mode it checks the cursor handle. It then updates the
 * focused rect. Finally, if an open input session exists while focused and inner and decoration
 * coordinates are available, it sends that session the text layout, a transform to root and the
 * inner and decoration bounds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package ui.textfield

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.isSelectionHandleInVisibleBoundDefault
import androidx.compose.foundation.text.selection.visibleBounds
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stores the new coordinates of the text field and refreshes handles, toolbar and the input session.
 */
class SelectionLambda(
    val state: LegacyTextFieldState,
    val enabled: Boolean,
    val windowInfo: androidx.compose.ui.platform.WindowInfo,
    val manager: TextFieldSelectionManager,
    val value: TextFieldValue,
    val offsetMapping: OffsetMapping
) : Lambda<Unit>(1), Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates) {
        state.layoutCoordinates = coordinates
        state.layoutResult?.innerTextFieldCoordinates = coordinates
        if (enabled) {
            if (state.handleState == HandleState.Selection) {
                // The toolbar is shown only when the floating toolbar is wanted and the window has
                // focus; in every other case it is hidden.
                if (state.showFloatingToolbar && windowInfo.isWindowFocused) {
                    manager.showSelectionToolbar()
                } else {
                    manager.hideSelectionToolbar()
                }
                // true checks the start handle and false the end handle; each is shown only while
                // its anchor is within the visible bounds.
                state.showSelectionHandleStart = manager.isSelectionHandleInVisibleBoundDefault(true)
                state.showSelectionHandleEnd = manager.isSelectionHandleInVisibleBoundDefault(false)
                // In selection mode the cursor handle is shown only for a collapsed selection.
                state.showCursorHandle = value.selection.collapsed
            } else if (state.handleState == HandleState.Cursor) {
                state.showCursorHandle = manager.isSelectionHandleInVisibleBoundDefault(true)
            }
            TextFieldStateHelper.updateFocusedRect(state, value, offsetMapping)

            state.layoutResult?.let { layoutResult ->
                val session = state.inputSession
                if (session != null && state.hasFocus) {
                    val innerCoordinates = layoutResult.innerTextFieldCoordinates
                    // Coordinates that are detached from the layout cannot be transformed to root,
                    // so the session update is skipped.
                    if (innerCoordinates != null && innerCoordinates.isAttached) {
                        val decorationCoordinates = layoutResult.decorationBoxCoordinates
                        if (decorationCoordinates != null) {
                            // The matrix is filled only when the session calls this function,
                            // mapping inner text field coordinates to root coordinates at that
                            // time.
                            val transform: (Matrix) -> Unit = { matrix -> innerCoordinates.findRootCoordinates().transformFrom(innerCoordinates, matrix) }
                            val innerBounds = innerCoordinates.visibleBounds()
                            // The decoration box bounds are expressed in the inner text field's
                            // coordinate space, alongside the inner field's own visible bounds.
                            val decorationBounds = innerCoordinates.localBoundingBoxOf(decorationCoordinates, false)
                            // Only the active session receives the layout
                            if (session.isOpen) {
                                session.updateTextLayoutResult(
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
