/*
 * Pulls unsynced rows from the SDK's Room database and uploads them through ApiClient, running one
 * of three flows chosen by the mode fixed at construction. Each flow checks the sync switch,
 * queries at most 3600 rows, sends them as one batch, and then passes the batch to the SdkWorker
 * after a success or, in two flows, after an HTTP 400. The logbook flow reads its cursor by hand
 * on the current thread. The other two run an EventQueryCallable through CoroutinesRoom and split
 * events by whether their type ordinal is among SdkCore's emergency types. Only the priority flow
 * converts sent events to CrashEventRecord and emits them on SdkCore's event channel.
 */
package app.sync3

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import android.os.CancellationSignal
import app.api.ConnectError
import app.api.FailureResult
import app.api.SuccessResult
import app.car.AwarenessSampleBuffer
import app.car.SdkCore
import app.calretor.event.CrashEventRecord
import app.events2.EventQueryCallable
import app.events2.LogbookEntry as LogbookEvent
import com.google.gson.reflect.TypeToken
import com.miridex.sfarasdk.MiridexSDKDatabase
import com.miridex.sfarasdk.MiridexSDKDatabase_Impl
import app.data.Converters as EventTypeConverters
import device.status.DeviceStatus
import event.Event as TripEvent
import logging.Log2
import app.api.ApiClient
import sdk.internal.support.SdkWorker
import trip.model.ActivityDetection
import trip.model.EventType
import transport.TransportInfo
import java.util.UUID

/**
 * Each flow casts the worker's payload to MiridexSDKDatabase, so any other payload type fails with
 * ClassCastException before a query runs.
 */
class EventSyncWorker(
    private val sender: SdkWorker,
    private val mDataApi: ApiClient,
    private val syncEnabled: Boolean,
    private val mode: Int,
) {
    /**
     * Defaults mode to 2, which falls into the else branch of sync and so runs the priority-event
     * flow.
     */
    constructor(sender: SdkWorker, mDataApi: ApiClient, syncEnabled: Boolean) :
        this(sender, mDataApi, syncEnabled, 2)

    // 0: logbook events, 1: regular events, anything else: priority events
    suspend fun sync(): Boolean = when (mode) {
        0 -> syncLogbookEvents()
        1 -> syncEvents()
        else -> syncPriorityEvents()
    }

    /**
     * Reads up to 3600 logbook rows with synced = 0 and maps each to a LogbookEvent. It sends them
     * in one request and hands them to deleteEventsByUuids when the server accepts them or answers
     * 400. A connect error leaves them in place for a later run.
     */
    private suspend fun syncLogbookEvents(): Boolean {
        Log2.info("s", "\tSync - unsent logbook events")

        // if sync is disabled, do not attempt to send anything
        if (!syncEnabled) {
            Log2.info("s", "\t\tData sync disabled, will not sync logBook events")
            // A disabled sync returns the same true as a completed run, so callers cannot tell the
            // two apart.
            return true
        }

        val dao = (sender.payload as MiridexSDKDatabase).logbookDao()
        val maxEvents = 3600
        // The second argument is the number of bind arguments, here just the limit. The query
        // object comes from Room's shared pool and must be released, which the finally block does.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM logbook where synced = 0 limit ?", 1)
        query.bindLong(1, maxEvents.toLong())
        val db = dao.db as MiridexSDKDatabase_Impl
        // Room throws here when this is called inside a suspending transaction. The query that
        // follows is a plain blocking call on the current thread.
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query)
        val events = try {
            // Column positions are looked up once per query, and a missing column throws before
            // any row is read.
            val uuidIndex = getColumnIndexOrThrow(cursor, "uuid")
            val tripUuidIndex = getColumnIndexOrThrow(cursor, "tripUuid")
            val sourceIndex = getColumnIndexOrThrow(cursor, "source")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val categoryIndex = getColumnIndexOrThrow(cursor, "category")
            val userIdIndex = getColumnIndexOrThrow(cursor, "userId")
            val timezoneIndex = getColumnIndexOrThrow(cursor, "timezone")
            val syncedIndex = getColumnIndexOrThrow(cursor, "synced")
            val timestampIndex = getColumnIndexOrThrow(cursor, "timestamp")
            val createdIndex = getColumnIndexOrThrow(cursor, "created")
            val latitudeIndex = getColumnIndexOrThrow(cursor, "latitude")
            val longitudeIndex = getColumnIndexOrThrow(cursor, "longitude")
            val bearingIndex = getColumnIndexOrThrow(cursor, "bearing")
            val altitudeIndex = getColumnIndexOrThrow(cursor, "altitude")
            val horizontalAccuracyIndex = getColumnIndexOrThrow(cursor, "horizontalAccuracy")
            val verticalAccuracyIndex = getColumnIndexOrThrow(cursor, "verticalAccuracy")
            val speedIndex = getColumnIndexOrThrow(cursor, "speed")
            val payloadIndex = getColumnIndexOrThrow(cursor, "payload")
            // Pre-sized to the cursor's row count, which the limit caps at 3600.
            val list = ArrayList<LogbookEvent>(cursor.count)
            while (cursor.moveToNext()) {
                val event = LogbookEvent()
                event.uuid = cursor.getString(uuidIndex)
                event.tripUuid = if (cursor.isNull(tripUuidIndex)) null else cursor.getString(tripUuidIndex)
                // A null or unconvertible source throws and aborts the whole batch. The finally
                // block still closes the cursor and releases the query, and nothing is sent.
                event.source = EventTypeConverters.toPriority(
                    if (cursor.isNull(sourceIndex)) null else cursor.getInt(sourceIndex)
                ) ?: throw IllegalStateException(
                    "Expected NON-NULL 'com.miridex.sfarasdk.event.SDKEvent.Source', but it was NULL."
                )
                // Type text that is not listed below also aborts the batch. For example, a row
                // whose type is Warning is sent with type 4.
                val type: String = cursor.getString(typeIndex)
                // stored type name to its numeric value
                event.type = when (type) {
                    "Debug" -> 1
                    "Success" -> 2
                    "Error" -> 3
                    "Warning" -> 4
                    "Info" -> 5
                    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $type")
                }
                // Category names use the same scheme, so CheckInCallTimerCompleted becomes 17, and
                // any unlisted name throws.
                val category: String = cursor.getString(categoryIndex)
                // stored category name to its numeric value
                event.category = when (category) {
                    "Analytics" -> 1
                    "IamAlive" -> 2
                    "SensorAvailabilityCheck" -> 3
                    "SensorHealthCheck" -> 4
                    "PermissionsValidation" -> 5
                    "SimPresentCheck" -> 6
                    "DeviceCompatibilityCheck" -> 7
                    "SdkInitializationStatus" -> 8
                    "TripleTapModeWasEnabled" -> 9
                    "TripleTapModeWasDisabled" -> 10
                    "TripleTapTimerCompleted" -> 11
                    "TripleTapTrainingModeWasEnabled" -> 12
                    "TripleTapTrainingModeWasDisabled" -> 13
                    "TripleTapTrainingTimerCompleted" -> 14
                    "CheckInCallTimerWasEnabled" -> 15
                    "CheckInCallTimerWasDisabled" -> 16
                    "CheckInCallTimerCompleted" -> 17
                    "CheckInCallOperationWasCancelled" -> 18
                    "CheckInCallOperationWasExecuted" -> 19
                    "CheckInCallTimerTimedOut" -> 20
                    "LatestLocationWasEnabled" -> 21
                    "LatestLocationWasDisabled" -> 22
                    "LatestLocationTimerCompleted" -> 23
                    "DetectionsEnabled" -> 24
                    "DetectionsDisabled" -> 25
                    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $category")
                }
                event.userId = cursor.getString(userIdIndex)
                event.timezone = cursor.getString(timezoneIndex)
                // The flag is stored as an integer, and any nonzero value reads as true.
                event.synced = cursor.getInt(syncedIndex) != 0
                event.timestamp = cursor.getLong(timestampIndex)
                event.created = cursor.getLong(createdIndex)
                // Nullable columns are tested with isNull first, so a SQL NULL becomes null rather
                // than the cursor's default of 0.0.
                event.latitude = if (cursor.isNull(latitudeIndex)) null else cursor.getDouble(latitudeIndex)
                event.longitude = if (cursor.isNull(longitudeIndex)) null else cursor.getDouble(longitudeIndex)
                event.bearing = if (cursor.isNull(bearingIndex)) null else cursor.getDouble(bearingIndex)
                event.altitude = if (cursor.isNull(altitudeIndex)) null else cursor.getDouble(altitudeIndex)
                event.horizontalAccuracy =
                    if (cursor.isNull(horizontalAccuracyIndex)) null else cursor.getDouble(horizontalAccuracyIndex)
                event.verticalAccuracy =
                    if (cursor.isNull(verticalAccuracyIndex)) null else cursor.getDouble(verticalAccuracyIndex)
                event.speed = if (cursor.isNull(speedIndex)) null else cursor.getDouble(speedIndex)
                event.payload = EventTypeConverters.toUnitInfo(
                    if (cursor.isNull(payloadIndex)) null else cursor.getString(payloadIndex)
                )
                list.add(event)
            }
            list
        } finally {
            // Closing and releasing here runs on both normal exit and exception.
            cursor.close()
            query.release()
        }

        // An empty result sends no request.
        if (events.isEmpty()) {
            Log2.info("s", "\t\tNo logBook events to be synced.")
            return true
        }

        when (val result = mDataApi.sendLogbookEvents(events)) {
            is SuccessResult -> {
                Log2.info("s", "\t\tSynced ${events.count()} logBook events.")
                sender.deleteEventsByUuids(events)
            }

            is ConnectError -> {
                // A connect error changes no local rows, so the same rows match the synced = 0
                // query again on the next run.
                Log2.info("s", "Connect error ${result.message}")
            }

            is FailureResult -> {
                Log2.error("s", "\t\tFailed to send logBook events: ${result.message} with exception ${result.cause}")
                // A 400 response gets the same deleteEventsByUuids call as success. Any other code
                // leaves the rows untouched.
                if (result.code == 400) {
                    sender.deleteEventsByUuids(events)
                }

            }
        }
        return true
    }

    /**
     * Sends up to 3600 unsynced events whose type is not an emergency type, since the priority
     * flow selects those. After a success or a 400, the batch goes to insertEventUuids.
     */
    private suspend fun syncEvents(): Boolean {
        Log2.info("u", "\tSync - unsent events")

        // if sync is disabled, do not attempt to send anything
        if (!syncEnabled) {
            Log2.info("u", "\tData sync disabled, will not sync events")
            return true
        }

        // Ordinals are bound because the query compares them directly with the eventType column.
        val emergencyEventTypes = SdkCore.instance.emergencyEventTypes.map { it.ordinal }

        val dao = (sender.payload as MiridexSDKDatabase).eventDao()
        val maxEvents = 3600
        // The IN list is sized at run time, with appendPlaceholders writing one comma-separated ?
        // per emergency type. With three types the SQL ends in NOT IN (?,?,?) limit ?.
        val builder = StringBuilder()
        builder.append("SELECT * FROM events WHERE synced=0 and eventType NOT IN (")
        val size = emergencyEventTypes.size
        appendPlaceholders(builder, size)
        val sql = builder.append(") limit ").append("?").toString()
        // The limit placeholder comes after all type placeholders, so its 1-based index is size +
        // 1. With three types, the types bind to 1 to 3 and the limit binds to 4.
        val limitIndex = size + 1
        val query = RoomSQLiteQuery.acquire(sql, limitIndex)
        var argIndex = 1
        for (typeOrdinal in emergencyEventTypes) {
            query.bindLong(argIndex, typeOrdinal.toLong())
            argIndex++
        }
        query.bindLong(limitIndex, maxEvents.toLong())
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        val signal = CancellationSignal()
        // With false for inTransaction, CoroutinesRoom.execute runs the callable on Room's query
        // executor. Its result is untyped here, hence the unchecked cast. The callable's last
        // argument is 0 here and 2 in the priority flow.
        @Suppress("UNCHECKED_CAST")
        val events = CoroutinesRoom.execute(
            dao.db as MiridexSDKDatabase_Impl,
            false,
            signal,
            EventQueryCallable(dao, query, 0)
        ) as List<TripEvent>

        if (events.isEmpty()) {
            Log2.info("u", "\t\tNo events to be synced.")
            return true
        }

        when (val result = mDataApi.sendEvents(events)) {
            is SuccessResult -> {
                Log2.info("u", "\t\tSynced ${events.count()} events.")
                // Unlike the logbook flow, sent events go to insertEventUuids rather than a delete
                // call.
                sender.insertEventUuids(events)
            }

            is ConnectError -> Log2.info("u", "Connect error ${result.message}")

            is FailureResult -> {
                Log2.error("u", "\t\t${result.message} with exception ${result.cause}")
                // As with logbook rows, a 400 gets the same handling as success, and other codes
                // leave the events for the next run.
                if (result.code == 400) {
                    sender.insertEventUuids(events)
                }
            }
        }
        return true
    }

    /**
     * Sync high priority events
     */
    private suspend fun syncPriorityEvents(): Boolean {
        // if sync is disabled, do not attempt to send anything
        if (!syncEnabled) {
            Log2.info("w", "\t\tData sync disabled, will not sync priority events")
            return true
        }

        // resolve the list of priority events to be sent
        val priorityEventTypes = SdkCore.instance.emergencyEventTypes.map { it.ordinal }

        // Same query shape as syncEvents, but with IN instead of NOT IN, so only emergency-type
        // events are selected.
        val dao = (sender.payload as MiridexSDKDatabase).eventDao()
        val maxEvents = 3600
        val builder = StringBuilder()
        builder.append("SELECT * FROM events WHERE synced=0 and eventType IN (")
        val size = priorityEventTypes.size
        appendPlaceholders(builder, size)
        val sql = builder.append(") limit ").append("?").toString()
        val limitIndex = size + 1
        val query = RoomSQLiteQuery.acquire(sql, limitIndex)
        var argIndex = 1
        for (typeOrdinal in priorityEventTypes) {
            query.bindLong(argIndex, typeOrdinal.toLong())
            argIndex++
        }
        query.bindLong(limitIndex, maxEvents.toLong())
        val signal = CancellationSignal()
        @Suppress("UNCHECKED_CAST")
        val events = CoroutinesRoom.execute(
            dao.db as MiridexSDKDatabase_Impl,
            false,
            signal,
            EventQueryCallable(dao, query, 2)
        ) as List<TripEvent>

        if (events.isEmpty()) {
            Log2.info("w", "\t\tNo priority events to be synced.")
            return true
        }

        // A connect error or any failure returns at once, with no 400 case. Only a successful send
        // reaches the forwarding step below, and nothing is passed to the worker otherwise.
        when (val result = mDataApi.sendPriorityEvents(events)) {
            is SuccessResult -> {
                Log2.info("w", "\t\tSynced ${events.count()} priority events.")
                sender.insertEventUuids(events)
            }

            is ConnectError -> {
                Log2.info("w", "Connect error ${result.message}")
                return true
            }

            is FailureResult -> {
                Log2.error("w", "\t\t${result.message} with exception ${result.cause}")
                return true
            }
        }

        // forward the priority events to consumer
        if (events.isNotEmpty()) {
            // Each sent event becomes a CrashEventRecord: defaults are set first, then overwritten
            // from the event. The resulting list is offered to SdkCore's eventChannel with
            // tryEmit, and the return value of tryEmit is not checked.
            val out = events.map {
                // with(it) exposes the event's members unqualified. Inside apply, the record's own
                // members take precedence, so this@with is written wherever both share a name.
                with(it) {
                    CrashEventRecord().apply {
                        type = EventType.UNKNOWN
                        uuid = UUID.randomUUID().toString()
                        eventRelationIds = ArrayList()
                        bearing = -1.0
                        altitude = -1.0
                        accuracy = -1.0
                        verticalAccuracy = -1.0
                        speed = -1.0
                        speedAccuracy = -1.0
                        bearingAccuracy = -1.0
                        activity = ActivityDetection.UNKNOWN
                        relatedEvents = ArrayList()
                        attachments = ArrayList()
                        // Of these defaults, only extras can survive, when the event has no
                        // payload. Every other defaulted property is reassigned below.
                        extras = mutableMapOf()

                        // re-map the rest of SDK event properties
                        uuid = this@with.uuid
                        sessionId = tripId
                        isFinalized = this@with.synced
                        type = eventType
                        isMoving = synthetic
                        retryCount = reasons
                        this.acknowledgement = this@with.acknowledgement
                        // The id list, tripSnapshots and sensorSnapshots are copied into new
                        // ArrayLists, so changing the record's lists does not touch the event's.
                        eventRelationIds = ArrayList(this@with.eventRelationIds)
                        timestamp = this@with.created
                        startTime = this@with.timestamp
                        // locationTime is assigned only when the event has a location timestamp.
                        // Otherwise the record keeps the value it was created with.
                        this@with.locationTimestamp?.let {
                            locationTime = it
                        }
                        connectivity = deviceOrientation
                        activity = activityDetection

                        // A device status of 0 (or none) means no device status is attached. Otherwise each
                        // nullable flag is copied only when present, and absent ones keep
                        // DeviceStatus's own values.
                        sensorSample = when {
                            (deviceStatus ?: 0) == 0 -> null
                            else -> DeviceStatus(deviceStatus!!).also {
                                this@with.isCharging?.let { charging -> it.charging = charging }
                                this@with.isUsbCharging?.let { usbPlugged -> it.usbPlugged = usbPlugged }
                                this@with.isAcCharging?.let { acPlugged -> it.acPlugged = acPlugged }
                                this@with.batteryLevel?.toInt()?.let { level -> it.batteryLevel = level }
                                this@with.isForeground?.let { enabled -> it.enabled = enabled }

                            }
                        }
                        // TransportInfo is built only when both values are present; if either is
                        // missing, sensorReading is null.
                        sensorReading = if (motType != null && motOrigin != null) {
                            TransportInfo(motType, motOrigin)
                        } else null

                        maxAcceleration = severity
                        endLocation = crashConfidence
                        startLocation = eventConfidence

                        latitude = this@with.latitude
                        longitude = this@with.longitude
                        altitude = this@with.altitude
                        bearing = this@with.bearing
                        speed = this@with.speed
                        speedAccuracy = this@with.speedAccuracy
                        bearingAccuracy = this@with.bearingAccuracy
                        accuracy = horizontalAccuracy
                        verticalAccuracy = this@with.verticalAccuracy
                        attachments = ArrayList(tripSnapshots)
                        relatedEvents = ArrayList(sensorSnapshots)
                        crashInfo = this@with.calreTorInfo

                        val json = payload
                        if (json != null) {
                            // The TypeToken keeps the Map<String, Any> type for Gson, which parses
                            // JSON numbers in such a map as Double, so 3 comes back as 3.0.
                            // Payload text that is not valid JSON makes Gson throw, ending this
                            // method after the send has already completed.
                            val mapType = object : TypeToken<Map<String, Any>>() {}.type
                            extras = com.google.gson.Gson().fromJson(json.toString(), mapType)
                        }

                        eventSource = this@with.source
                        sequenceGenerator = AwarenessSampleBuffer(awarenessInfoGForce)

                    }
                }
            }

            // propagate the updated event structure
            SdkCore.instance.eventChannel.tryEmit(out)
        }

        // Reached only after a successful send, so every normal return from this method is true.
        return true
    }
}
