/*
 * Sends two synthetic potential-crash reports two seconds apart, first at severity 0.5 and then at
 * 1.0 under a different uuid. As a suspending function of CoroutineScope it can be launched
 * directly; invoke ignores the scope and delegates to run.
 */
package app.emergency3

import timber.log.Timber
import com.miridex.common.emergencyEvents.PotentialCrashModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class PotentialCrashSequence(
    private val potentialCrashModel: PotentialCrashModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            uuid = "123",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 0.5,
            speed = 10.0,
            synthetic = true,
        )
        // The delay suspends rather than blocks, so the run can be cancelled between the two
        // reports.
        delay(2000L)
        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            uuid = "12345",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 1.0,
            speed = 10.0,
            synthetic = true,
        )
    }
}
