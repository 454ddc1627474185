package app.emergency3

import timber.log.Timber
import com.miridex.common.emergencyEvents.PotentialCrashModel
import kotlinx.coroutines.delay

/**
 * Sends two potential crashes 2 s apart. The second uses a new id and raises confidence from 0.5
 * to 1.0.
 */
class PotentialCrashSequence(
    private val potentialCrashModel: PotentialCrashModel,
) {
    suspend fun run() {
        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            id = "123",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 0.5,
            crashConfirmationTimeoutSeconds = 10.0,
            isActionFromUser = true,
        )
        // Suspends the coroutine for 2000 ms without blocking the thread.
        delay(2000L)
        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            id = "12345",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 1.0,
            crashConfirmationTimeoutSeconds = 10.0,
            isActionFromUser = true,
        )
    }
}
