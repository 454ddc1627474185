package app.emergency3

import timber.log.Timber
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import kotlinx.coroutines.delay

/**
 * Sends a potential crash, then a triple tap, then an SOS request, each 2 s after the previous
 * one, so a run takes about 4 s.
 */
class SosTripleTapSequence(
    private val potentialCrashModel: PotentialCrashModel,
    private val tripleTapModel: TripleTapModel,
    private val sosModel: SOSModel
) {
    suspend fun run() {
        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            id = "12345",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 0.5,
            crashConfirmationTimeoutSeconds = 10.0,
            isActionFromUser = true,
        )
        delay(2000L)

        Timber.d(null as String?, *emptyArray<Any>())
        tripleTapModel.tripleTapDetected(
            id = "23456",
            timestamp = System.currentTimeMillis(),
            isActionFromUser = true
        )


        // The SOS request comes about 4 s after the crash, still within its 10 s timeout.
        delay(2000L)

        Timber.d(null as String?, *emptyArray<Any>())
        sosModel.sosEmergencyRequested(isActionFromUser = true)
    }
}
