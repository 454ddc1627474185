/*
 * Plays a synthetic escalation of three events: a potential crash, then a triple tap, then an SOS
 * request. Each event follows the previous one after two seconds. The class doubles as a
 * suspending function of CoroutineScope; invoke delegates to run and does not use the scope.
 */
package app.emergency3

import timber.log.Timber
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SosTripleTapSequence(
    private val potentialCrashModel: PotentialCrashModel,
    private val tripleTapModel: TripleTapModel,
    private val sosModel: SOSModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            uuid = "12345",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 0.5,
            speed = 10.0,
            synthetic = true,
        )
        delay(2000L)

        Timber.d(null as String?, *emptyArray<Any>())
        tripleTapModel.tripleTapDetected(
            uuid = "23456",
            timestamp = System.currentTimeMillis(),
            synthetic = true
        )


        // Each step waits on the one before it, so the whole run takes about four seconds. If its
        // coroutine is cancelled during either delay, the run stops early.
        delay(2000L)

        Timber.d(null as String?, *emptyArray<Any>())
        sosModel.sosEmergencyRequested(synthetic = true)
    }
}
