package app.contacts

import kotlinx.coroutines.CoroutineScope

/** Runs the list state's suspending call for item 3, then notifies [onComplete]. */
class ResumeCoroutine(
        val listState: l0.x_2,
        val onComplete: androidx.compose.ui.focus.FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    /**
     * onComplete runs only after f returns; if f throws, b is never called.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        l0.x_2.f(listState, 3)
        onComplete.b()
    }
}
