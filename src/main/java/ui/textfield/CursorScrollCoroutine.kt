package ui.textfield

/**
 * Brings the selection of the text field into view. Without laid-out text a one pixel
 * wide rect with the height of the default text size is used.
 */
suspend fun scrollCursorIntoView(
    requester: n0.c_2,
    value: y1.A_2,
    state: TextFieldState,
    layoutResult: TextLayoutProxy,
    offsetMapping: y1.u_2
) {
    val textDelegate = state.textDelegate
    val textLayout = layoutResult.value
    val selectionOffset = s1.H_2.d(value.b)
    val transformedOffset = offsetMapping.b(selectionOffset)
    // Inside the text the offset's own rect is used; at the end the previous character's rect is
    // used, so for "ab" with the cursor at 2 the rect of index 1 is used.
    val rect = if (transformedOffset < textLayout.a.a.X.length) {
        textLayout.b(transformedOffset)
    } else if (transformedOffset != 0) {
        textLayout.b(transformedOffset - 1)
    } else {
        val defaultSize = TextFieldSize.computeDefaultSize(
            textDelegate.style,
            textDelegate.density,
            textDelegate.fontFamilyResolver
        )
        // The low 32 bits of defaultSize give the height of the rect.
        Q0.c_2(0.0f, 0.0f, 1.0f, (defaultSize and 0xffffffffL).toInt().toFloat())
    }
    requester.a(rect)
}
