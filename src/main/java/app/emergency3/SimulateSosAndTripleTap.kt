package app.emergency3

import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import kotlinx.coroutines.delay

/**
 * Requests SOS, then reports a triple tap four seconds later with its own timestamp.
 */
class SimulateSosAndTripleTap(private val sosModel: SOSModel, private val tripleTapModel: TripleTapModel) {

    suspend fun run() {
        sosModel.sosEmergencyRequested(true)
        delay(4000)
        val triggerDate = System.currentTimeMillis()
        tripleTapModel.tripleTapDetected("23456", triggerDate, wifi = true)
    }

}
