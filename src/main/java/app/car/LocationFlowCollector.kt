package app.car

import app.repository.LogBookRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocationFlowCollector {

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Collection starts in init, so each new instance adds another collector to the repository's
     * event stream.
     */
    init {
        if (LogBookRepository.instance == null) {
            synchronized(LogBookRepository.lock) {
                if (LogBookRepository.instance == null) {
                    LogBookRepository.instance = LogBookRepository()
                }
            }
        }
        val repository = LogBookRepository.instance!!
        // The empty catch swallows errors from the stream or from saving, and collection then
        // ends.
        repository.eventStore.events
            .onEach { events -> saveTripItems(events) }
            .catch { }
            .launchIn(scope)
    }

    companion object {
        @JvmField
        val TAG: String = LocationFlowCollector::class.java.simpleName
    }
}
