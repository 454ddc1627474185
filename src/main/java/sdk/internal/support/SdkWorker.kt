/*
 * Reads and writes SDK event data through a Room database held in the untyped payload field, which
 * each method casts to MiridexSDKDatabase on every call. The write paths hand DAO-specific
 * callables to CoroutinesRoom.execute with the transaction flag set, so the caller suspends until
 * the work commits. getUnsyncedEvents runs its query outside a transaction and with a cancellation
 * signal. getEventByUuid reads synchronously instead: it binds a pooled RoomSQLiteQuery, walks the
 * cursor column by column, converts stored ints and strings through Converters, and builds a
 * TripEvent. The methods share no state beyond payload.
 */
package sdk.internal.support

import trip.model.Acknowledgement
import trip.model.ActivityDetection
import trip.model.Category as CrashConfidence
import trip.model.DeviceOrientation
import trip.model.EventSource
import trip.model.EventType
import trip.model.SaveMode as MotOrigin
import trip.model.TransportMode as MotType
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.JsonObject
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.CancellationException
import androidx.room.RoomSQLiteQuery
import roomtasks.DaoCallable
import roomtasks.DaoUpdateCallable
import android.database.Cursor
import android.os.CancellationSignal
import com.miridex.sfarasdk.CalreTorInfo
import com.miridex.sfarasdk.MiridexSDKDatabase
import com.miridex.sfarasdk.MiridexSDKDatabase_Impl
import app.events2.EventQueryCallable
import app.events2.LogbookEntry as EventUuid
import com.miridex.sfarasdk.event.from
import dao.EventUuidParam
import cleanup.PurgeCallable
import logging.Log2 as SdkLog
import event.Event as TripEvent
import app.data.Converters


/**
 * Holds an int tag and a mutable payload, and the methods below use only payload. Most of them
 * throw ClassCastException before any database work when payload is not a MiridexSDKDatabase.
 * saveEvent is the exception: its cast sits inside runCatching, so the failure is only logged.
 */
class SdkWorker(val type: Int, @JvmField var payload: Any?) {
    /** The SDK database that a repository (type 18) is built over. */
    val database: MiridexSDKDatabase
        get() = payload as MiridexSDKDatabase

    /**
     * Purges four tables in a fixed order (consent, logbook, event, trip), passing the same ts to
     * each PurgeCallable along with a per-DAO number. Each purge is a separate Room transaction
     * and they run one after another. If one throws, the earlier purges stay committed and the
     * later ones never run.
     */
    suspend fun clearSyncedEvents(ts: Long) {
        val consentDao = (payload as MiridexSDKDatabase).consentDao()
        // With true as the second argument, Room runs the callable inside a transaction, and the
        // suspend call returns only after that transaction has finished.
        CoroutinesRoom.execute(consentDao.db as MiridexSDKDatabase_Impl, true, PurgeCallable(ts, 4, consentDao))
        val logbookDao = (payload as MiridexSDKDatabase).logbookDao()
        CoroutinesRoom.execute(logbookDao.db as MiridexSDKDatabase_Impl, true, PurgeCallable(ts, 2, logbookDao))
        val eventDao = (payload as MiridexSDKDatabase).eventDao()
        CoroutinesRoom.execute(eventDao.db as MiridexSDKDatabase_Impl, true, PurgeCallable(ts, 1, eventDao))
        val tripDao = (payload as MiridexSDKDatabase).tripDao()
        CoroutinesRoom.execute(tripDao.db as MiridexSDKDatabase_Impl, true, PurgeCallable(ts, 3, tripDao))
    }
    suspend fun saveEvent(e: TripEvent) {
        // A failed insert is logged and swallowed, as the callers launch this save in a scope
        // without a handler; a cancellation is passed on.
        val result = runCatching {
            // The cast and DAO lookup sit inside runCatching, so a payload of the wrong type is
            // logged rather than thrown to the caller.
            val eventDao = (payload as MiridexSDKDatabase).eventDao()
            CoroutinesRoom.execute(eventDao.db as MiridexSDKDatabase_Impl, true, DaoCallable(eventDao, 10, e))
        }
        // The log runs for every failure, a cancellation included, so a cancelled save is logged
        // first and then rethrown; $result prints the Failure wrapper with its exception.
        if (result.isFailure) {
            SdkLog.error("Repository", "Failed to save event ${e.eventType} $result")
        }
        (result.exceptionOrNull() as? CancellationException)?.let { throw it }
    }
    /**
     * Looks up one event by uuid on the calling thread, without suspending. It returns null when
     * no row matches and throws IllegalStateException when the row's activityDetection converts to
     * null. The finally block releases the cursor and the pooled statement on both the returning
     * and the throwing paths.
     */
    fun getEventByUuid(uuid: String): TripEvent? {
        var _result: TripEvent?
        val eventDao = (payload as MiridexSDKDatabase).eventDao()
        val _sql: String = "SELECT * FROM events WHERE uuid = ?"
        // acquire takes a statement from Room's shared pool, sized here for one bound argument; it
        // has to be released after use, which the finally block does.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, uuid)
        val database = eventDao.db as MiridexSDKDatabase_Impl
        // Room throws IllegalStateException here when the current thread is inside a suspending
        // Room transaction, where a blocking read like this one could deadlock.
        database.assertNotSuspendingTransaction()
        // Passing false tells Room not to copy the cursor into memory, so every value below is
        // read from the live cursor before it is closed.
        val _cursor: Cursor = query(database, _statement, false)
        try {
            // All indexes are resolved before any row is read. A column missing from the events
            // table makes getColumnIndexOrThrow throw IllegalArgumentException, and the cursor is
            // still closed in finally.
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfTripId: Int = getColumnIndexOrThrow(_cursor, "tripId")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfTimeZone: Int = getColumnIndexOrThrow(_cursor, "timezone")
            val _cursorIndexOfSynced: Int = getColumnIndexOrThrow(_cursor, "synced")
            val _cursorIndexOfEventType: Int = getColumnIndexOrThrow(_cursor, "eventType")
            // Here the column named timestamp feeds the device timestamp and locationTimestamp
            // feeds the server timestamp; keep this pairing if either column is renamed.
            val _cursorIndexOfDeviceTimestamp: Int = getColumnIndexOrThrow(_cursor, "timestamp")
            val _cursorIndexOfServerTimestamp: Int = getColumnIndexOrThrow(_cursor, "locationTimestamp")
            val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_cursor, "latitude")
            val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_cursor, "longitude")
            val _cursorIndexOfBearing: Int = getColumnIndexOrThrow(_cursor, "bearing")
            val _cursorIndexOfAltitude: Int = getColumnIndexOrThrow(_cursor, "altitude")
            val _cursorIndexOfHAccuracy: Int = getColumnIndexOrThrow(_cursor, "horizontalAccuracy")
            val _cursorIndexOfVAccuracy: Int = getColumnIndexOrThrow(_cursor, "verticalAccuracy")
            val _cursorIndexOfSeverity: Int = getColumnIndexOrThrow(_cursor, "severity")
            val _cursorIndexOfCrashConfidence: Int = getColumnIndexOrThrow(_cursor, "crashConfidence")
            val _cursorIndexOfSpeed: Int = getColumnIndexOrThrow(_cursor, "speed")
            val _cursorIndexOfSensorDataUrl: Int = getColumnIndexOrThrow(_cursor, "sensorDataUrl")
            val _cursorIndexOfMotType: Int = getColumnIndexOrThrow(_cursor, "motType")
            val _cursorIndexOfMotOrigin: Int = getColumnIndexOrThrow(_cursor, "motOrigin")
            val _cursorIndexOfDeviceStatus: Int = getColumnIndexOrThrow(_cursor, "deviceStatus")
            val _cursorIndexOfIsCharging: Int = getColumnIndexOrThrow(_cursor, "isCharging")
            val _cursorIndexOfIsUsbCharging: Int = getColumnIndexOrThrow(_cursor, "isUsbCharging")
            val _cursorIndexOfIsAcCharging: Int = getColumnIndexOrThrow(_cursor, "isAcCharging")
            val _cursorIndexOfBatteryLevel: Int = getColumnIndexOrThrow(_cursor, "batteryLevel")
            val _cursorIndexOfForeground: Int = getColumnIndexOrThrow(_cursor, "isForeground")
            val _cursorIndexOfCrashEventProps: Int = getColumnIndexOrThrow(_cursor, "crashEventProps")
            val _cursorIndexOfRelationIds: Int = getColumnIndexOrThrow(_cursor, "eventRelationIds")
            val _cursorIndexOfDeviceOrientation: Int = getColumnIndexOrThrow(_cursor, "deviceOrientation")
            val _cursorIndexOfActivityDetection: Int = getColumnIndexOrThrow(_cursor, "activityDetection")
            val _cursorIndexOfCreated: Int = getColumnIndexOrThrow(_cursor, "created")
            val _cursorIndexOfAcknowledgement: Int = getColumnIndexOrThrow(_cursor, "acknowledgement")
            val _cursorIndexOfAwarenessInfoGForce: Int = getColumnIndexOrThrow(_cursor, "awarenessInfoGForce")
            val _cursorIndexOfTripSnapshots: Int = getColumnIndexOrThrow(_cursor, "tripSnapshots")
            val _cursorIndexOfSensorSnapshots: Int = getColumnIndexOrThrow(_cursor, "sensorSnapshots")
            val _cursorIndexOfCalreTorInfo: Int = getColumnIndexOrThrow(_cursor, "calreTorInfo")
            val _cursorIndexOfSpeedAccuracy: Int = getColumnIndexOrThrow(_cursor, "speedAccuracy")
            val _cursorIndexOfBearingAccuracy: Int = getColumnIndexOrThrow(_cursor, "bearingAccuracy")
            val _cursorIndexOfEventConfidence: Int = getColumnIndexOrThrow(_cursor, "eventConfidence")
            val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
            val _cursorIndexOfSource: Int = getColumnIndexOrThrow(_cursor, "source")
            val _cursorIndexOfSynthetic: Int = getColumnIndexOrThrow(_cursor, "synthetic")
            val _cursorIndexOfReasons: Int = getColumnIndexOrThrow(_cursor, "reasons")
            val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "dataVersion")
            // moveToFirst returns false on an empty result, which leads to a null result. If
            // several rows share the uuid, only the first one is used.
            if (_cursor.moveToFirst()) {
                val _tmpUuid: String?
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
                val _tmpTripId: String?
                if (_cursor.isNull(_cursorIndexOfTripId)) {
                    _tmpTripId = null
                } else {
                    _tmpTripId = _cursor.getString(_cursorIndexOfTripId)
                }
                val _tmpUserId: String?
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId)
                val _tmpTimeZone: String?
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone)
                val _tmpSynced: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfSynced)
                // The flag is stored as an integer: 0 gives false and any other value gives true,
                // so 1 and 2 both give true.
                _tmpSynced = _tmp != 0
                val _tmpEventType: Int
                _tmpEventType = _cursor.getInt(_cursorIndexOfEventType)
                val _tmpEventType_1: EventType?
                _tmpEventType_1 = EventType.from(_tmpEventType)
                val _tmpDeviceTimestamp: Long
                _tmpDeviceTimestamp = _cursor.getLong(_cursorIndexOfDeviceTimestamp)
                val _tmpServerTimestamp: Long?
                if (_cursor.isNull(_cursorIndexOfServerTimestamp)) {
                    _tmpServerTimestamp = null
                } else {
                    _tmpServerTimestamp = _cursor.getLong(_cursorIndexOfServerTimestamp)
                }
                val _tmpLatitude: Double
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
                val _tmpBearing: Double
                _tmpBearing = _cursor.getDouble(_cursorIndexOfBearing)
                val _tmpAltitude: Double
                _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude)
                val _tmpHAccuracy: Double
                _tmpHAccuracy = _cursor.getDouble(_cursorIndexOfHAccuracy)
                val _tmpVAccuracy: Double
                _tmpVAccuracy = _cursor.getDouble(_cursorIndexOfVAccuracy)
                val _tmpSeverity: Double
                _tmpSeverity = _cursor.getDouble(_cursorIndexOfSeverity)
                val _tmpCrashConfidence: CrashConfidence?
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfCrashConfidence)
                // The stored int is handed to the converter unchanged; the result may be null, as
                // the declared type allows.
                _tmpCrashConfidence = Converters.toCategory(_tmp_1)
                val _tmpSpeed: Double
                _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed)
                val _tmpSensorDataUrl: String?
                if (_cursor.isNull(_cursorIndexOfSensorDataUrl)) {
                    _tmpSensorDataUrl = null
                } else {
                    _tmpSensorDataUrl = _cursor.getString(_cursorIndexOfSensorDataUrl)
                }
                val _tmpMotType: MotType?
                val _tmp_2: Int?
                if (_cursor.isNull(_cursorIndexOfMotType)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfMotType)
                }
                _tmpMotType = Converters.toSourceType(_tmp_2)
                val _tmpMotOrigin: MotOrigin?
                val _tmp_3: Int?
                if (_cursor.isNull(_cursorIndexOfMotOrigin)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfMotOrigin)
                }
                _tmpMotOrigin = Converters.toMotOrigin(_tmp_3)
                val _tmpDeviceStatus: Int
                val _tmp_4: Int?
                if (_cursor.isNull(_cursorIndexOfDeviceStatus)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfDeviceStatus)
                }
                // toDisplayMode takes the nullable value but yields a plain Int, so a NULL
                // deviceStatus still produces a number, chosen inside the converter.
                _tmpDeviceStatus = Converters.toDisplayMode(_tmp_4)
                val _tmpIsCharging: Boolean?
                val _tmp_5: Int?
                if (_cursor.isNull(_cursorIndexOfIsCharging)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsCharging)
                }
                // This is a three-state flag: NULL gives null, 0 gives false and any other value
                // gives true. The USB, AC and foreground flags below use the same rule.
                _tmpIsCharging = if (_tmp_5 == null) {
                    null
                } else {
                    _tmp_5 != 0
                }
                val _tmpIsUsbCharging: Boolean?
                val _tmp_6: Int?
                if (_cursor.isNull(_cursorIndexOfIsUsbCharging)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfIsUsbCharging)
                }
                _tmpIsUsbCharging = if (_tmp_6 == null) {
                    null
                } else {
                    _tmp_6 != 0
                }
                val _tmpIsAcCharging: Boolean?
                val _tmp_7: Int?
                if (_cursor.isNull(_cursorIndexOfIsAcCharging)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfIsAcCharging)
                }
                _tmpIsAcCharging = if (_tmp_7 == null) {
                    null
                } else {
                    _tmp_7 != 0
                }
                val _tmpBatteryLevel: Long?
                if (_cursor.isNull(_cursorIndexOfBatteryLevel)) {
                    _tmpBatteryLevel = null
                } else {
                    // The battery level is read as a Long and stays null when the column is NULL.
                    _tmpBatteryLevel = _cursor.getLong(_cursorIndexOfBatteryLevel)
                }
                val _tmpIsForeground: Boolean?
                val _tmp_8: Int?
                if (_cursor.isNull(_cursorIndexOfForeground)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfForeground)
                }
                _tmpIsForeground = if (_tmp_8 == null) {
                    null
                } else {
                    _tmp_8 != 0
                }
                val _tmpCrashEventProps: HashMap<String, Any>?
                val _tmp_9: String?
                if (_cursor.isNull(_cursorIndexOfCrashEventProps)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfCrashEventProps)
                }
                // decryptMap is called only when text is present. The cast checks only that the
                // result is a HashMap, not its key and value types, so a map with other types
                // would fail only where an entry is used.
                _tmpCrashEventProps = if (_tmp_9 == null) {
                    null
                } else {
                    Converters.decryptMap(_tmp_9) as HashMap<String, Any>
                }
                val _tmpRelationIds: List<String>
                val _tmp_10: String?
                _tmp_10 = _cursor.getString(_cursorIndexOfRelationIds)
                _tmpRelationIds = Converters.toListSafe(_tmp_10) as List<String>
                val _tmpDeviceOrientation: DeviceOrientation?
                val _tmp_11: Int?
                if (_cursor.isNull(_cursorIndexOfDeviceOrientation)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _cursor.getInt(_cursorIndexOfDeviceOrientation)
                }
                _tmpDeviceOrientation = Converters.toStatus(_tmp_11)
                val _tmpActivityDetection: ActivityDetection?
                val _tmp_12: Int?
                if (_cursor.isNull(_cursorIndexOfActivityDetection)) {
                    _tmp_12 = null
                } else {
                    _tmp_12 = _cursor.getInt(_cursorIndexOfActivityDetection)
                }
                _tmpActivityDetection = Converters.toEventType(_tmp_12)
                // TripEvent needs a non-null ActivityDetection. A null from the converter throws
                // here, before the remaining columns are read, and the finally block still
                // releases the cursor and statement.
                if (_tmpActivityDetection == null) {
                    throw IllegalStateException("Expected NON-NULL 'com.miridex.sfarasdk.event.SDKEvent.ActivityDetection', but it was NULL.")
                } else {
                    val _tmpCreated: Long
                    _tmpCreated = _cursor.getLong(_cursorIndexOfCreated)
                    val _tmpAcknowledgement: Acknowledgement?
                    val _tmp_13: Int?
                    if (_cursor.isNull(_cursorIndexOfAcknowledgement)) {
                        _tmp_13 = null
                    } else {
                        _tmp_13 = _cursor.getInt(_cursorIndexOfAcknowledgement)
                    }
                    _tmpAcknowledgement = Converters.toReasonCode(_tmp_13)
                    val _tmpAwarenessInfoGForce: List<*>?
                    val _tmp_14: String?
                    _tmp_14 = _cursor.getString(_cursorIndexOfAwarenessInfoGForce)
                    _tmpAwarenessInfoGForce = Converters.toPairList(_tmp_14)
                    val _tmpTripSnapshots: List<Any>
                    val _tmp_15: String?
                    _tmp_15 = _cursor.getString(_cursorIndexOfTripSnapshots)
                    // As with the map above, the cast checks only the list type, not the element
                    // types.
                    _tmpTripSnapshots = Converters.tolist(_tmp_15) as List<Any>
                    val _tmpSensorSnapshots: List<Any>
                    val _tmp_16: String?
                    _tmp_16 = _cursor.getString(_cursorIndexOfSensorSnapshots)
                    _tmpSensorSnapshots = Converters.tolist(_tmp_16) as List<Any>
                    val _tmpCalreTorInfo: CalreTorInfo?
                    val _tmp_17: String?
                    if (_cursor.isNull(_cursorIndexOfCalreTorInfo)) {
                        _tmp_17 = null
                    } else {
                        _tmp_17 = _cursor.getString(_cursorIndexOfCalreTorInfo)
                    }
                    // The CalreTorInfo text is handed to the converter even when it is null; the
                    // result may be null.
                    _tmpCalreTorInfo = Converters.toCalreTorInfo(_tmp_17)
                    val _tmpSpeedAccuracy: Double
                    _tmpSpeedAccuracy = _cursor.getDouble(_cursorIndexOfSpeedAccuracy)
                    val _tmpBearingAccuracy: Double
                    _tmpBearingAccuracy = _cursor.getDouble(_cursorIndexOfBearingAccuracy)
                    val _tmpEventConfidence: CrashConfidence?
                    val _tmp_18: Int?
                    if (_cursor.isNull(_cursorIndexOfEventConfidence)) {
                        _tmp_18 = null
                    } else {
                        _tmp_18 = _cursor.getInt(_cursorIndexOfEventConfidence)
                    }
                    _tmpEventConfidence = Converters.toCategory(_tmp_18)
                    val _tmpPayload: JsonObject?
                    val _tmp_19: String?
                    if (_cursor.isNull(_cursorIndexOfPayload)) {
                        _tmp_19 = null
                    } else {
                        _tmp_19 = _cursor.getString(_cursorIndexOfPayload)
                    }
                    // The payload column is stored as text and converted into a JsonObject, or
                    // stays nullable when the column is NULL.
                    _tmpPayload = Converters.toUnitInfo(_tmp_19)
                    val _tmpSource: EventSource?
                    val _tmp_20: Int?
                    if (_cursor.isNull(_cursorIndexOfSource)) {
                        _tmp_20 = null
                    } else {
                        _tmp_20 = _cursor.getInt(_cursorIndexOfSource)
                    }
                    _tmpSource = Converters.toPriority(_tmp_20)
                    val _tmpSynthetic: Boolean
                    val _tmp_21: Int
                    _tmp_21 = _cursor.getInt(_cursorIndexOfSynthetic)
                    // The synthetic flag uses the same zero-versus-nonzero rule as synced.
                    _tmpSynthetic = _tmp_21 != 0
                    val _tmpReasons: Int
                    _tmpReasons = _cursor.getInt(_cursorIndexOfReasons)
                    val _tmpVersion: Int
                    _tmpVersion = _cursor.getInt(_cursorIndexOfVersion)
                    // The arguments are positional and follow TripEvent's constructor order, one
                    // for each column index resolved above. Adding or moving a column means
                    // changing the index lookup, the read and this call together.
                    _result = TripEvent(_tmpUuid,_tmpTripId,_tmpUserId,_tmpTimeZone,_tmpSynced,_tmpEventType_1,_tmpDeviceTimestamp,_tmpServerTimestamp,_tmpLatitude,_tmpLongitude,_tmpBearing,_tmpAltitude,_tmpHAccuracy,_tmpVAccuracy,_tmpSeverity,_tmpCrashConfidence,_tmpSpeed,_tmpSensorDataUrl,_tmpMotType,_tmpMotOrigin,_tmpDeviceStatus,_tmpIsCharging,_tmpIsUsbCharging,_tmpIsAcCharging,_tmpBatteryLevel,_tmpIsForeground,_tmpCrashEventProps,_tmpRelationIds,_tmpDeviceOrientation,_tmpActivityDetection,_tmpCreated,_tmpAcknowledgement,_tmpAwarenessInfoGForce,_tmpTripSnapshots,_tmpSensorSnapshots,_tmpCalreTorInfo,_tmpSpeedAccuracy,_tmpBearingAccuracy,_tmpEventConfidence,_tmpPayload,_tmpSource,_tmpSynthetic,_tmpReasons,_tmpVersion)
                }
            } else {
                _result = null
            }
        } finally {
            // The cursor is closed first, and release then returns the statement to Room's pool;
            // neither object may be used after this point.
            _cursor.close()
            _statement.release()
        }
        return _result
    }
    /**
     * Loads rows with synced=0 through EventQueryCallable, outside a transaction. The declared
     * return type is Any?, so callers must cast the result to whatever the callable produces.
     */
    suspend fun getUnsyncedEvents(): Any? {
        val eventDao = (payload as MiridexSDKDatabase).eventDao()
        val sql = "SELECT * FROM events WHERE synced=0 limit ?"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        var index = 1
        // The single placeholder is the row limit. With 3600 bound, a table holding 5000 unsynced
        // rows yields at most 3600 per call. The query has no ORDER BY, so SQLite decides which
        // rows come first.
        statement.bindLong(index, 3600)

        // When the calling coroutine is cancelled, Room cancels this signal, which lets a query
        // that is still running be interrupted.
        val signal = CancellationSignal()

        val query = EventQueryCallable(eventDao, statement, 1)
        return CoroutinesRoom.execute(
            eventDao.db as MiridexSDKDatabase_Impl,
            false,
            signal,
            query
        )
    }
    /**
     * Passes tripId and newUuid (which may be null) to DaoUpdateCallable with the event DAO, and
     * runs it in one transaction; which rows change is decided inside the callable.
     */
    suspend fun updateEventUuid(tripId: String, newUuid: String?) {
       val eventDao = (payload as MiridexSDKDatabase).eventDao()
       val q = DaoUpdateCallable(eventDao, newUuid, tripId, 1)
       CoroutinesRoom.execute(eventDao.db as MiridexSDKDatabase_Impl, true, q)
   }
    /**
     * Each entry contributes only its uuid, wrapped in EventUuidParam. The whole list runs against
     * the logbook DAO in one transaction, so if the callable throws, Room rolls back every change
     * it made. An empty input becomes an empty list passed on unchanged.
     */
    suspend fun deleteEventsByUuids(list: List<EventUuid>) {
        val logbookDao = (payload as MiridexSDKDatabase).logbookDao()
        val q = DaoCallable(logbookDao, 7, list.map { EventUuidParam(it.uuid) })
        CoroutinesRoom.execute(logbookDao.db as MiridexSDKDatabase_Impl, true, q)
    }
    /**
     * Has the same shape as the method above, but takes each TripEvent's uuid and runs a different
     * callable number against the event DAO, again in a single transaction.
     */
    suspend fun insertEventUuids(s: List<TripEvent>) {
        val eventDao = (payload as MiridexSDKDatabase).eventDao()
        val q = DaoCallable(eventDao, 11, s.map { EventUuidParam(it.uuid) })
        CoroutinesRoom.execute(eventDao.db as MiridexSDKDatabase_Impl, true, q)
    }
}
