/*
 * Animates the list back to item zero and suspends until the scroll ends.
 */
package app.contacts

import androidx.compose.foundation.lazy.LazyListState

class SaveContactsDelay(
    private val hostState: LazyListState,
) {
    suspend fun run() {
        hostState.animateScrollToItem(0)
    }
}
