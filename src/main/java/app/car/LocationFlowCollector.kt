/*
 * Constructing the collector starts a background job on its IO scope. That job passes every event
 * list from the shared repository's event store to saveTripItems.
 */
package app.car

import app.repository.LogBookRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LocationFlowCollector {

    val scope = CoroutineScope(Dispatchers.IO)

    init {
        // The unlocked check skips the lock once the repository exists, and the check inside the
        // lock stops two threads from both creating one.
        if (LogBookRepository.instance == null) {
            synchronized(LogBookRepository.lock) {
                if (LogBookRepository.instance == null) {
                    LogBookRepository.instance = LogBookRepository()
                }
            }
        }
        val repository = LogBookRepository.instance!!
        // An error from saving is logged and collection continues; an error from the stream is
        // logged and ends it.
        repository.eventStore.events
            .onEach { events ->
                try {
                    saveTripItems(events)
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling the scope stops collection instead of being
                    // logged as a save error.
                    throw e
                } catch (e: Exception) {
                    ErrorLogCoroutine.log(4, e)
                }
            }
            .catch { ErrorLogCoroutine.log(4, it) }
            .launchIn(scope)
    }

    companion object {
        @JvmField
        val TAG: String = LocationFlowCollector::class.java.simpleName
    }
}
