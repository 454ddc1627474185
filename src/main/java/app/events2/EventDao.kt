/*
 * Writes Event rows to the events table through Room's low-level API. insert binds the entity
 * column by column with bindValue and runs the adapter inside its own transaction.
 * updateSensorDataUrl borrows a shared statement, binds the URL and uuid, and executes it in a
 * transaction, handing the statement back in every case. markSynced passes its parameters to the
 * sync statement. insert and updateSensorDataUrl block, and Room's check rejects a call to either
 * from inside a suspending transaction.
 */
package app.events2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.capture.IntArrays
import app.data.Converters
import app.persistence.SharedQueryStatement
import dao.EventUuidParam
import event.Event
import storage.EntityStatement

/**
 * The SDK database's access to the `events` table: MiridexSDKDatabase_Impl builds it, the
 * repository (SdkWorker) runs its writes through DaoCallable, PurgeCallable and DaoUpdateCallable,
 * and EventQueryCallable reads the rows back.
 */
class EventDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<Event>(db) {
        // OR REPLACE means that on a key or unique conflict the stored row is removed and this one
        // written, so inserting again overwrites instead of failing. The column list here and the
        // value list in bind must stay in the same order.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `events` (`uuid`,`tripId`,`userId`,`timezone`,`synced`,`eventType`,`timestamp`,`locationTimestamp`,`latitude`,`longitude`,`bearing`,`altitude`,`horizontalAccuracy`,`verticalAccuracy`,`severity`,`crashConfidence`,`speed`,`sensorDataUrl`,`motType`,`motOrigin`,`deviceStatus`,`isCharging`,`isUsbCharging`,`isAcCharging`,`batteryLevel`,`isForeground`,`crashEventProps`,`eventRelationIds`,`deviceOrientation`,`activityDetection`,`created`,`acknowledgement`,`awarenessInfoGForce`,`tripSnapshots`,`sensorSnapshots`,`calreTorInfo`,`speedAccuracy`,`bearingAccuracy`,`eventConfidence`,`payload`,`source`,`synthetic`,`reasons`,`dataVersion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: Event) {
            // Enums are stored by ordinal and lists, maps and objects as JSON, as the readers
            // (EventQueryCallable, SdkWorker.getEventByUuid) convert them back through Converters.
            val values = listOf(
                entity.uuid, entity.tripId, entity.userId, entity.timezone, entity.synced, entity.eventType.ordinal,
                entity.timestamp, entity.locationTimestamp, entity.latitude, entity.longitude, entity.bearing,
                entity.altitude, entity.horizontalAccuracy, entity.verticalAccuracy, entity.severity,
                entity.crashConfidence.ordinal, entity.speed, entity.sensorDataUrl, entity.motType?.ordinal,
                entity.motOrigin?.ordinal, entity.deviceStatus?.let { IntArrays.ordinal(it) }, entity.isCharging,
                entity.isUsbCharging, entity.isAcCharging, entity.batteryLevel, entity.isForeground,
                entity.emergencyEventProps?.let { Converters.JSON.toJson(it) }, Converters.JSON.toJson(entity.eventRelationIds),
                entity.deviceOrientation?.ordinal, entity.activityDetection.ordinal, entity.created,
                entity.acknowledgement?.ordinal, Converters.JSON.toJson(entity.awarenessInfoGForce),
                Converters.JSON.toJson(entity.tripSnapshots), Converters.JSON.toJson(entity.sensorSnapshots),
                entity.calreTorInfo?.let { Converters.JSON.toJson(it) }, entity.speedAccuracy, entity.bearingAccuracy,
                entity.eventConfidence?.ordinal, entity.payload?.toString(), entity.source?.ordinal, entity.synthetic,
                entity.reasons, entity.dataVersion,
            )
            // SQLite parameters count from 1, so list index 0 (uuid) binds to the first
            // placeholder and index 43 (dataVersion) to the 44th.
            values.forEachIndexed { index, value -> bindValue(statement, index + 1, value) }
        }
    }

    /** Marks sent events as synced (EventUuidParam carries synced = true). */
    @JvmField
    val syncedAdapter = EntityStatement(db, 2)

    /** Deletes synced events older than a time (SharedQueryStatement kind 8, PurgeCallable). */
    @JvmField
    val purgeStatement = SharedQueryStatement(db, 8)

    /** Sets or clears an event's sensor data file (SharedQueryStatement kind 7). */
    @JvmField
    val sensorDataUrlStatement = SharedQueryStatement(db, 7)

    fun insert(event: Event) {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            insertAdapter.insert(event)
            // Without this flag endTransaction rolls the insert back, and an exception from the
            // adapter skips it, so a failed insert leaves nothing half-written.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun markSynced(uuids: List<EventUuidParam>) = syncedAdapter.updateAll(uuids)

    fun updateSensorDataUrl(uuid: String, url: String?) {
        db.assertNotSuspendingTransaction()
        val statement = sensorDataUrlStatement.acquire()
        // A null url stores SQL NULL, which clears the file. The URL is bound as parameter 1 and
        // the uuid as parameter 2.
        if (url == null) statement.bindNull(1) else statement.bindString(1, url)
        statement.bindString(2, uuid)
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            // The outer finally returns the borrowed statement even when execution or the
            // transaction throws, so the shared statement can be acquired again.
            sensorDataUrlStatement.release(statement)
        }
    }

    companion object {
        /** Binds a column value by its type, as Room's generated adapters do for each column. */
        @JvmStatic
        fun bindValue(statement: SupportSQLiteStatement, index: Int, value: Any?) {
            // Branch order matters. Double is matched before the generic Number, so 52.5 binds as
            // a real, while an Int or a Long such as 1700000000000 goes to bindLong. A Boolean
            // becomes 1 or 0, and any other type, such as a list not converted to JSON, throws.
            when (value) {
                null -> statement.bindNull(index)
                is String -> statement.bindString(index, value)
                is Boolean -> statement.bindLong(index, if (value) 1L else 0L)
                is Double -> statement.bindDouble(index, value)
                is Number -> statement.bindLong(index, value.toLong())
                else -> throw IllegalArgumentException("No column type for $value")
            }
        }
    }
}
