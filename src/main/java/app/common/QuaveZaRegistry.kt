package app.common

import app.sensor.SensorBatchHandler
import app.sensor.SensorBatchNotifier
import app.sensordata.SensorSample
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The sensor log (QuaveZa): the analysed samples of the last 27 seconds, and the requests for the
 * samples around an impact that DetectionProcessor serves from it once sensor time has passed them.
 */
class QuaveZaRegistry {
    val history = ArrayDeque<SensorSample>()
    val rangeRequests = ArrayDeque<SensorBatchNotifier>()
    val timeoutRequests = ArrayDeque<SensorBatchHandler>()
    val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        @Volatile
        private var instance: QuaveZaRegistry? = null

        @JvmStatic
        fun getInstance(): QuaveZaRegistry =
            instance ?: synchronized(this) { instance ?: QuaveZaRegistry().also { instance = it } }
    }
}
