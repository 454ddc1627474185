/*
 * Coroutine step that calls the callback with the stored delay and flag, suspends for one second,
 * then reports completion by calling onDone with true.
 */
package app.ecall.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedResetAction(
    private val callback: (Long?, Boolean) -> Unit,
    private val delayMillis: Long?,
    private val flag: Boolean,
    private val onDone: (Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(delayMillis, flag)
        delay(1_000L)
        onDone(true)
    }
}
