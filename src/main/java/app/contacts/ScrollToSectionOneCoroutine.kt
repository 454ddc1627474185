/*
 * Suspends while animating the list to index 1, then requests focus after scrolling ends.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun scrollToSectionOne(scrollState: LazyListState, focusRequester: FocusRequester) {
    scrollState.animateScrollToItem(1)
    focusRequester.requestFocus()
}
