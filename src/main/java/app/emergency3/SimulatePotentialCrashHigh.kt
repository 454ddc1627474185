/*
 * Plays a synthetic crash sequence. It reports a potential crash with third argument 1.0 at speed
 * 10.0, waits two seconds, then reports a HIGH crash decision with 0.5. Each timestamp is taken
 * when its report is made, so the decision lands about 2000 ms after detection.
 */
package app.emergency3

import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import trip.model.Category
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SimulatePotentialCrashHigh(
    private val potentialCrashModel: PotentialCrashModel,
    private val crashDecisionModel: CrashDecisionModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val startDateTime = System.currentTimeMillis()
        potentialCrashModel.potentialCrashDetected(
            "12345", startDateTime, 1.0, speed = 10.0, synthetic = true,
        )
        // delay suspends rather than blocks, so cancelling the caller during the wait skips the
        // decision report.
        delay(2000)
        val crashDecisionDate = System.currentTimeMillis()
        crashDecisionModel.crashDecisionDetected(
            "123", crashDecisionDate, 0.5, Category.HIGH, speed = 10.0, synthetic = true,
        )
    }
}
