/*
 * Suspends while animating the list to index 0, its top, then requests focus afterwards.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun scrollToSectionZero(scrollState: LazyListState, focusRequester: FocusRequester) {
    scrollState.animateScrollToItem(0)
    focusRequester.requestFocus()
}
