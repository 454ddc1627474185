package app.contacts

import kotlinx.coroutines.CoroutineScope

/** Runs the list state's suspending call for item 4, then notifies [onComplete]. */
class ResumeCoroutineAlt(
        val listState: l0.x_2,
        val onComplete: androidx.compose.ui.focus.FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    /**
     * onComplete fires only once f returns; an exception from f skips b entirely.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        l0.x_2.f(listState, 4)
        onComplete.b()
    }
}
