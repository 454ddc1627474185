/*
 * Plays a synthetic medium sequence at speed 10.0. It reports a potential crash with 0.5, waits
 * two seconds, then reports a MED crash decision, also with 0.5, under the same id.
 */
package app.emergency3

import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import trip.model.Category
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SimulatePotentialCrashMed(private val potentialCrashModel: PotentialCrashModel, private val crashDecisionModel: CrashDecisionModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val startDateTime = System.currentTimeMillis()
        potentialCrashModel.potentialCrashDetected(
            "123", startDateTime, 0.5, speed = 10.0, synthetic = true,
        )
        // Cancellation during this suspension leaves the potential crash reported without a
        // decision.
        delay(2000)
        val crashDecisionDate = System.currentTimeMillis()
        crashDecisionModel.crashDecisionDetected(
            "123", crashDecisionDate, 0.5, Category.MED, speed = 10.0, synthetic = true,
        )
    }

}
