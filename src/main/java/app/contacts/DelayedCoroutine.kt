package app.contacts

import androidx.compose.foundation.lazy.LazyListState

// Animates the list to the item at index 5
suspend fun delayedCoroutine(scope: LazyListState) {
    // Suspends until the animation finishes or is cancelled.
    scope.animateScrollToItem(5)
}
