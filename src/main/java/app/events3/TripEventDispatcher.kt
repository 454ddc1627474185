package app.events3

import app.calretor.event.CrashEventRecord
import app.car.PendingTrip
import app.car.SdkCore
import java.util.UUID
import trip.model.EventType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The SDK's event flow: detected events are dispatched here and SdkCore, once configured, collects
 * them (processImpactEvent).
 */
class TripEventDispatcher {
    private val flow = MutableSharedFlow<CrashEventRecord>(0, 100, BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<CrashEventRecord> = flow

    /**
     * An event without a trip id gets the current trip's: the active trip's, or the detected one's,
     * which a possible start opens and a trip end or no-trip closes.
     */
    fun dispatch(event: CrashEventRecord) {
        if (event.sessionId == null) event.sessionId = tripSession(event.type)
        event.previousTimestamp = lastTimestamp
        lastTimestamp = event.timestamp
        flow.tryEmit(event)
    }

    private var lastTimestamp = 0L

    private fun tripSession(type: EventType): String? = synchronized(PendingTrip.lock) {
        if (type == EventType.POSSIBLE_TRIP_START) PendingTrip.session = UUID.randomUUID().toString()
        val session = SdkCore.instance.activeTrip?.uuid ?: PendingTrip.session
        if (type == EventType.TRIP_END || type == EventType.NO_TRIP) PendingTrip.session = null
        session
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TripEventDispatcher? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(): TripEventDispatcher =
            instance ?: synchronized(lock) { instance ?: TripEventDispatcher().also { instance = it } }
    }
}
