/*
 * Suspends while a BringIntoViewRequester scrolls the text field so the selection end is visible.
 * The selection maximum is mapped to the transformed text, and the bounding box of that character
 * is used. At the end of the text the previous character is used instead, so the rect follows the
 * last glyph.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package ui.textfield

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Brings the selection of the text field into view. Without laid-out text a one pixel
 * wide rect with the height of the default text size is used.
 */
suspend fun scrollCursorIntoView(
    requester: BringIntoViewRequester,
    value: TextFieldValue,
    state: LegacyTextFieldState,
    layoutResult: TextLayoutResultProxy,
    offsetMapping: OffsetMapping
) {
    val textDelegate = state.textDelegate
    val textLayout = layoutResult.value
    // selection.max is the later end whatever the selection direction, so a backward selection
    // also shows its end.
    val selectionOffset = value.selection.max
    val transformedOffset = offsetMapping.originalToTransformed(selectionOffset)
    // Example: for text "abc", offset 2 uses the box of index 2. Offset 3 fails the check and uses
    // index 2. Offset 0 on empty text reaches the default-size branch.
    val rect = if (transformedOffset < textLayout.layoutInput.text.text.length) {
        textLayout.getBoundingBox(transformedOffset)
    } else if (transformedOffset != 0) {
        textLayout.getBoundingBox(transformedOffset - 1)
    } else {
        val defaultSize = computeSizeForDefaultText(
            textDelegate.style,
            textDelegate.density,
            textDelegate.fontFamilyResolver
        )
        Rect(0.0f, 0.0f, 1.0f, defaultSize.height.toFloat())
    }
    requester.bringIntoView(rect)
}
