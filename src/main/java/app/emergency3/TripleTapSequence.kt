/*
 * Sends a synthetic triple tap and, four seconds later, a potential-crash report at severity 0.5.
 * As a suspending function of CoroutineScope it can be launched directly; invoke delegates to run
 * and ignores the scope it is given.
 */
package app.emergency3

import timber.log.Timber
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.TripleTapModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class TripleTapSequence(
    private val tripleTapModel: TripleTapModel,
    private val potentialCrashModel: PotentialCrashModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        Timber.d(null as String?, *emptyArray<Any>())
        // The timestamp is read at send time, so it reflects when this step actually runs.
        tripleTapModel.tripleTapDetected(
            uuid = "23456",
            timestamp = System.currentTimeMillis(),
            synthetic = true
        )
        // This gap is twice the two-second pause used by the other sequences in this package.
        delay(4000L)
        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            uuid = "12345",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 0.5,
            speed = 10.0,
        )
    }
}
