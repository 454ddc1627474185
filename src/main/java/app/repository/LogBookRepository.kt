package app.repository

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import logbook.LogBookEvent

/** Holds the logbook's event store: published events wait there, in order, until they are stored. */
class LogBookRepository {
    val eventStore = EventStore()

    class EventStore {
        private val channel = Channel<List<LogBookEvent>>(Channel.UNLIMITED)

        /** The published batches, each delivered once. */
        val events: Flow<List<LogBookEvent>> = channel.receiveAsFlow()

        fun publish(events: List<LogBookEvent>) {
            channel.trySend(events)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: LogBookRepository? = null

        @JvmField
        val lock = Any()
    }
}
