package com.miridex.common.ui

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.math.max

fun TextFieldValue.filter(regex: Regex, replacement: String? = ""): TextFieldValue {
    // The selection shifts left by the count of removed characters. For example, 10 chars filtered
    // to 7 moves 5..8 to 2..5. Both ends are clamped at zero.
    val lengthBeforeFilter: Int = text.length
    val filtered: String = regex.replace(text, replacement!!)
    return TextFieldValue(
        text = filtered,
        selection = TextRange(
            max(selection.start - (lengthBeforeFilter - filtered.length), 0),
            max(selection.end - (lengthBeforeFilter - filtered.length), 0)
        )
    )
}

fun TextFieldValue.makeSingleLine(): TextFieldValue {
    // The selection moves back by exactly one however many newlines are removed.
    return if (text.contains("\n", false)) TextFieldValue(
        text = text.replace("\n", ""),
        selection = TextRange(selection.start - 1, selection.end - 1)
    )
    else this
}
