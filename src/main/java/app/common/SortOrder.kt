/*
 * Ranks a weight and style from 0 to 3: W600 or heavier adds 1, and a style equal to italic adds
 * 2.
 */
package app.common

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

fun compareOrder(state: FontWeight, value: Int): Int {
    val disabled = state >= FontWeight.W600
    val desc = value == FontStyle.Italic.value

    return when {
        disabled && desc -> 3
        disabled -> 1
        desc -> 2
        else -> 0
    }
}
