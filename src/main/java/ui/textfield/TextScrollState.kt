/*
 * Holds the scroll position of a text field as Compose state, so reads recompose when the state
 * changes. update sets the maximum offset from the text and container sizes. When the cursor rect
 * has moved, it shifts the offset just enough to show the cursor, then clamps the offset to
 * 0..maximum. ScrollableLambda changes offsetState from gestures, and Saver keeps the offset and
 * orientation across recreation.
 */
package ui.textfield

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Rect

/**
 * Scroll offset, maximum offset and orientation of a text field.
 */
class TextScrollState(orientation: Orientation, initialOffset: Float) {
    val offsetState: androidx.compose.runtime.MutableFloatState = androidx.compose.runtime.mutableFloatStateOf(initialOffset)
    /**
     * Stays 0 until the first update, which keeps scrolling disabled in ScrollableLambda.
     */
    val maxOffsetState: androidx.compose.runtime.MutableFloatState = androidx.compose.runtime.mutableFloatStateOf(0.0f)
    /**
     * Cursor rect from the last update in which the cursor moved. Only its left and top are
     * compared.
     */
    var previousCursorRect: Rect = Rect.Zero
    var previousSelection: androidx.compose.ui.text.TextRange = androidx.compose.ui.text.TextRange.Zero
    /**
     * Holds an Orientation typed as Any?. Structural equality means setting an equal orientation
     * does not invalidate readers.
     */
    val orientationState: androidx.compose.runtime.MutableState<Any?> = androidx.compose.runtime.mutableStateOf(orientation, androidx.compose.runtime.structuralEqualityPolicy())

    /**
     * Updates the maximum offset and scrolls so that a moved cursor stays inside the container.
     */
    fun update(orientation: Orientation, cursorRect: Rect, containerSize: Int, textSize: Int) {
        // Example: text size 300 and container 100 give a maximum offset of 200.
        val difference = (textSize - containerSize).toFloat()
        maxOffsetState.floatValue = difference
        val previous = previousCursorRect
        // Only a move of the cursor's left or top edge triggers scrolling, so size-only changes
        // keep the current offset.
        if (cursorRect.left != previous.left || cursorRect.top != previous.top) {
            val vertical = orientation == Orientation.Vertical
            val cursorStart = if (vertical) cursorRect.top else cursorRect.left
            val cursorEnd = if (vertical) cursorRect.bottom else cursorRect.right
            val offset = offsetState.floatValue
            val size = containerSize.toFloat()
            val visibleEnd = offset + size
            // Example: offset 50 and container 100 show 50..150. A cursor at 160..180 gives delta
            // 30 and offset 80. A cursor at 20..40 gives delta -30 and offset 20. A cursor longer
            // than the container aligns its end with the visible end.
            val delta = if (cursorEnd > visibleEnd || cursorStart < offset && cursorEnd - cursorStart > size) {
                cursorEnd - visibleEnd
            } else if (cursorStart < offset && cursorEnd - cursorStart <= size) {
                cursorStart - offset
            } else {
                0.0f
            }
            offsetState.floatValue = offsetState.floatValue + delta
            previousCursorRect = cursorRect
        }
        // The clamp runs on every call, so shrinking text pulls the offset back even when the
        // cursor did not move.
        offsetState.floatValue = offsetState.floatValue.coerceIn(0.0f, difference)
    }

    companion object {
        @JvmField
        val Saver: androidx.compose.runtime.saveable.Saver<TextScrollState, Any> = androidx.compose.runtime.saveable.listSaver(SelectionTypeLambda.INSTANCE, TextFieldLambdas.scrollStateRestore)
    }
}
