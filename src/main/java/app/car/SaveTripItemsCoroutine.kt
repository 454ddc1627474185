package app.car

import app.events2.LogbookEntry as LogBookEntity
import logbook.LogBookEvent
import java.util.Calendar

/**
 * Stores each event in the log book table, then notifies the SDK listeners and submits a priority sync.
 *
 * @param items List of [LogBookEvent] objects to be stored in the database.
 */
suspend fun LocationFlowCollector.saveTripItems(
    items: List<LogBookEvent>,
){
    for (event in items) {
        val logBookEvent = LogBookEntity().apply {
            uuid = event.uuid
            source = event.source
            type = event.eventType
            category = event.category
            created = event.created

            // userId and payload are set only when non-null, so otherwise the entity keeps its
            // defaults.
            event.userId?.let { userId = it }
            timestamp = event.timestamp
            // This stores the device's time zone at save time, not one taken from the event.
            timezone = Calendar.getInstance().timeZone.id
            latitude = event.latitude
            longitude = event.longitude
            altitude = event.altitude
            bearing = event.bearing
            horizontalAccuracy = event.horizontalAccuracy
            verticalAccuracy = event.verticalAccuracy
            // A missing speed is stored as -1.0.
            speed = event.speed ?: -1.0
            event.payload?.let { payload = it }
        }

        val database = SdkCore.dataRepository.database
        database.logbookDao().insert(logBookEvent)

        SdkCore.instance.notifyDelegates { listener -> listener.onEventCompleted(event) }

        // Checking again under the lock keeps concurrent saves from creating two managers.
        if (PrioritySyncManager.instance == null) {
            synchronized(PrioritySyncManager.lock) {
                if (PrioritySyncManager.instance == null) {
                    PrioritySyncManager.instance = PrioritySyncManager()
                }
            }
        }
        // A priority sync is submitted for every event, not once per batch.
        PrioritySyncManager.instance!!.submitPriorityEvent {}
    }
}

/** Stores published logbook events on the collector's scope (SuspendTask mode 0). */
class SaveTripItemsCoroutine(
    private val items: List<LogBookEvent>,
    private val collector: LocationFlowCollector,
    completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = collector.saveTripItems(items)
}
