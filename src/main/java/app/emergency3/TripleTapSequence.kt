package app.emergency3

import timber.log.Timber
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.TripleTapModel
import kotlinx.coroutines.delay

class TripleTapSequence(
    private val tripleTapModel: TripleTapModel,
    private val potentialCrashModel: PotentialCrashModel
) {
    suspend fun run() {
        Timber.d(null as String?, *emptyArray<Any>())
        tripleTapModel.tripleTapDetected(
            id = "23456",
            timestamp = System.currentTimeMillis(),
            isActionFromUser = true
        )
        // Waits 4 s, twice the gap used by the other sequences.
        delay(4000L)
        Timber.d(null as String?, *emptyArray<Any>())
        // isActionFromUser is not passed here, so the parameter's default applies.
        potentialCrashModel.potentialCrashDetected(
            id = "12345",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 0.5,
            crashConfirmationTimeoutSeconds = 10.0,
        )
    }
}
