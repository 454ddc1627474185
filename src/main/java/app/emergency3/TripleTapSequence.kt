package app.emergency3

import androidx.lifecycle.j0_2
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.TripleTapModel
import kotlinx.coroutines.delay

class TripleTapSequence(
    private val tripleTapModel: TripleTapModel,
    private val potentialCrashModel: PotentialCrashModel
) {
    suspend fun run() {
        j0_2.h(emptyArray<Any>())
        tripleTapModel.tripleTapDetected(
            id = "23456",
            timestamp = System.currentTimeMillis(),
            isActionFromUser = true
        )
        // Waits 4 s, twice the gap used by the other sequences.
        delay(4000L)
        j0_2.h(emptyArray<Any>())
        // isActionFromUser is not passed here, so the parameter's default applies.
        potentialCrashModel.potentialCrashDetected(
            id = "12345",
            timestamp = System.currentTimeMillis(),
            confidenceScoreFloat = 0.5,
            crashConfirmationTimeoutSeconds = 10.0,
        )
    }
}
