package app.trip.record

import trip.model.SaveMode
import trip.model.TransportMode

/**
 * A row of the SDK database's `trips` table: the active trip (SdkCore.activeTrip), finished when
 * its end event arrives (SdkCore.handleTripEvent, TripDao.updateTrip). Synced trips that started
 * before a cutoff are purged (SharedQueryStatement kind 4).
 */
class TripRecord {
    lateinit var uuid: String
    lateinit var userId: String
    lateinit var timezone: String
    var synced = false
    var startTime: Long? = null
    var endTime: Long? = null
    var finished = false
    var transportMode: TransportMode? = null
    var saveMode: SaveMode? = null
}
