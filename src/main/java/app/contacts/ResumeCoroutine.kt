package app.contacts

import kotlinx.coroutines.CoroutineScope

/** Runs the list state's suspending call for item 3, then notifies [onComplete]. */
class ResumeCoroutine(
        val listState: androidx.compose.foundation.lazy.LazyListState,
        val onComplete: androidx.compose.ui.focus.FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    /**
     * onComplete runs only after animateScrollToItem returns; if it throws, requestFocus is never called.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(3)
        onComplete.requestFocus()
    }
}
