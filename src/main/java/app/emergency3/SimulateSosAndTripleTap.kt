/*
 * Requests an SOS emergency, suspends four seconds, then reports a synthetic triple-tap stamped
 * with the time after the wait.
 */
package app.emergency3

import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SimulateSosAndTripleTap(private val sosModel: SOSModel, private val tripleTapModel: TripleTapModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        sosModel.sosEmergencyRequested(true)
        // Cancellation here leaves the SOS request made but no triple-tap reported.
        delay(4000)
        val triggerDate = System.currentTimeMillis()
        tripleTapModel.tripleTapDetected("23456", triggerDate, synthetic = true)
    }

}
