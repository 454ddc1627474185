/*
 * Replays a scripted run of synthetic crash events against the potential-crash and crash-decision
 * models, pausing between steps so that listeners see them spread over time. The class is itself a
 * suspending function of a CoroutineScope, so it can be handed straight to a coroutine builder;
 * invoke ignores the scope and just calls run. Every event is marked synthetic and stamped with
 * the clock time at the moment it is sent.
 */
package app.emergency3

import timber.log.Timber
import com.miridex.common.emergencyEvents.CrashDecisionModel
import com.miridex.common.emergencyEvents.PotentialCrashModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import trip.model.Category

class CrashAlertSequence(
    private val potentialCrashModel: PotentialCrashModel,
    private val crashDecisionModel: CrashDecisionModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        Timber.d(null as String?, *emptyArray<Any>())

        potentialCrashModel.potentialCrashDetected(
            uuid = "123",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 0.0,
            speed = 10.0,
            synthetic = true,
        )
        // The two-second delay suspends rather than blocks, so cancelling the enclosing coroutine
        // stops the script here, before the decision is sent.
        delay(2000L)
        crashDecisionModel.crashDecisionDetected(
            uuid = "123",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 0.5,
            crashConfidenceLevel = Category.HIGH,
            speed = 10.0,
            synthetic = true,
        )

        Timber.d(null as String?, *emptyArray<Any>())
        potentialCrashModel.potentialCrashDetected(
            uuid = "123",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 0.5,
            speed = 10.0,
            synthetic = true,
        )
        delay(2000L)

        Timber.d(null as String?, *emptyArray<Any>())
        crashDecisionModel.crashDecisionDetected(
            uuid = "123",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 0.5,
            crashConfidenceLevel = Category.HIGH,
            speed = 10.0,
            synthetic = true,
        )
        // Every earlier event shares one uuid. This last report carries a different uuid and
        // severity 1.0, the highest value in the script.
        potentialCrashModel.potentialCrashDetected(
            uuid = "12345",
            timestamp = System.currentTimeMillis(),
            crashSeverity = 1.0,
            speed = 10.0,
            synthetic = true,
        )

    }
}
