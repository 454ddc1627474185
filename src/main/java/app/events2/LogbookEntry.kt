package app.events2

import com.google.gson.JsonObject
import trip.model.EventSource

/**
 * A row of the SDK's logbook table: LogbookAdapter writes it and EventSyncWorker reads unsynced
 * rows back to upload them. type and category are the logbook codes (see app.http2.LogTags).
 */
class LogbookEntry {
    lateinit var uuid: String

    @JvmField
    var tripUuid: String? = null

    @JvmField
    var source: EventSource? = null

    @JvmField
    var type = 0

    @JvmField
    var category = 0

    /** Empty for an event published without a user (the health check's sensor event). */
    @JvmField
    var userId: String = ""

    lateinit var timezone: String

    @JvmField
    var synced = false

    @JvmField
    var timestamp = 0L

    @JvmField
    var created = 0L

    @JvmField
    var latitude: Double? = null

    @JvmField
    var longitude: Double? = null

    @JvmField
    var bearing: Double? = null

    @JvmField
    var altitude: Double? = null

    @JvmField
    var horizontalAccuracy: Double? = null

    @JvmField
    var verticalAccuracy: Double? = null

    @JvmField
    var speed: Double? = null

    @JvmField
    var payload: JsonObject? = null
}
