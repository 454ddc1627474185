package app.ecall.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body LaunchTripAction launches: runs countdownAction with the timer's duration and
 * callbacks. The last constructor argument is the continuation slot of the lowered caller, unused.
 */
internal class CountdownAction(
    private val onExecute: (Long, Boolean) -> Unit,
    private val delayMills: Long,
    private val triggerExecute: Boolean,
    private val back: (Boolean) -> Unit,
    private val finishAction: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        scope.countdownAction(onExecute, delayMills, triggerExecute, back, finishAction)
}
