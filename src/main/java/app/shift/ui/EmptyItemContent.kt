package app.shift.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Trailing list item; renders nothing.
 */
@Composable
fun LazyItemScope.EmptyItemContent() {
}
