package app.contacts

import kotlinx.coroutines.CoroutineScope

/** Runs the list state's suspending call for item 4, then notifies [onComplete]. */
class ResumeCoroutineAlt(
        val listState: androidx.compose.foundation.lazy.LazyListState,
        val onComplete: androidx.compose.ui.focus.FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    /**
     * onComplete fires only once animateScrollToItem returns; an exception from it skips requestFocus entirely.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(4)
        onComplete.requestFocus()
    }
}
