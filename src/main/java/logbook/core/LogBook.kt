package logbook.core

import app.car.LocationFlowCollector
import app.repository.LogBookRepository

/**
 * The SDK's logbook: what LogBookEvent.publish hands it goes to the repository's event store, and
 * the collector that the logbook starts stores each batch as logbook rows (saveTripItems).
 */
class LogBook {
    private val collector = LocationFlowCollector()

    val publisher: LogBookRepository = LogBookRepository.instance!!

    companion object {
        @Volatile
        @JvmField
        var instance: LogBook? = null

        @JvmField
        val lock = Any()
    }
}
