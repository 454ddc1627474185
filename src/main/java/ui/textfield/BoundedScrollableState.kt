package ui.textfield

import androidx.compose.foundation.gestures.ScrollableState

/**
 * A text field's scrollable state that can scroll forward only below the maximum offset and back
 * only above 0.
 */
class BoundedScrollableState(
    private val state: ScrollableState,
    private val scrollState: TextScrollState
) : ScrollableState by state {
    override val canScrollForward: Boolean
        get() = scrollState.offsetState.floatValue < scrollState.maxOffsetState.floatValue

    override val canScrollBackward: Boolean
        get() = scrollState.offsetState.floatValue > 0.0f
}
