/*
 * Turns a delay into an absolute trigger time for onExecute, reports back(true), then runs
 * finishAction half a second later.
 */
package app.ecall.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.countdownAction(
    onExecute: (triggerCountdown: Long, triggerFinished: Boolean) -> Unit,
    delayMills: Long,
    triggerExecute: Boolean,
    back: (Boolean) -> Unit,
    finishAction: () -> Unit
) {
    // Schedule the action to trigger
    val triggerCountdown: Long = System.currentTimeMillis() + delayMills
    onExecute(triggerCountdown, triggerExecute)
    back(true)
    // Suspending delay; cancelling the scope skips finishAction.
    delay(500)
    finishAction()
}
