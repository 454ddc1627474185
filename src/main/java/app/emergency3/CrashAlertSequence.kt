package app.emergency3

import timber.log.Timber
import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import kotlinx.coroutines.delay
import trip.model.Category

/**
 * Replays three crash rounds in order. The first two reuse id "123"; the last switches to "12345"
 * with confidence 1.0.
 */
class CrashAlertSequence(
    private val potentialCrashModel: PotentialCrashModel,
    private val crashDecisionModel: CrashDecisionModel,
) {
    suspend fun run() {
        Timber.d(null as String?, *emptyArray<Any>())

        potentialCrashModel.potentialCrashDetected(
            id = "123",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 0.0,
            crashConfirmationTimeoutSeconds = 10.0,
            isActionFromUser = true,
        )
        // The decision arrives 2 s after the potential crash, inside its 10 s confirmation
        // timeout.
        delay(2000L)
        crashDecisionModel.crashDecisionDetected(
            id = "123",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 0.5,
            severity = Category.HIGH,
            crashConfirmationTimeoutSeconds = 10.0,
            isActionFromUser = true,
        )

        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            id = "123",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 0.5,
            crashConfirmationTimeoutSeconds = 10.0,
            isActionFromUser = true,
        )
        delay(2000L)

        // There is no delay after this decision, so the final potential crash follows it at once.
        Timber.d(null as String?, *emptyArray<Any>())
        crashDecisionModel.crashDecisionDetected(
            id = "123",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 0.5,
            severity = Category.HIGH,
            crashConfirmationTimeoutSeconds = 10.0,
            isActionFromUser = true,
        )
        potentialCrashModel.potentialCrashDetected(
            id = "12345",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 1.0,
            crashConfirmationTimeoutSeconds = 10.0,
            isActionFromUser = true,
        )

    }
}
