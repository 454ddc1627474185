/*
 * Suspends while animating the list to index 3, then requests focus after scrolling ends.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusRequester

internal suspend fun scrollToSectionThree(scrollState: LazyListState, focusRequester: FocusRequester) {
    scrollState.animateScrollToItem(3)
    focusRequester.requestFocus()
}
