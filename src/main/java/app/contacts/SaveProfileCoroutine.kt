package app.contacts

import androidx.compose.foundation.lazy.LazyListState

// Brings the list back to its first item
suspend fun saveProfileCoroutine(scope: LazyListState) {

    // Jumps to the item without animation.
    scope.scrollToItem(0)
}
