package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.consent.UserConsent
import app.events2.EventDao
import app.events2.LogbookEntry
import app.persistence.SharedQueryStatement
import app.trip.record.TripRecord
import storage.EntityStatement
import storage.LogbookAdapter

/**
 * A row's uuid with synced set: the partial entity through which EntityStatement marks sent rows
 * of the events, logbook and consents tables as synced.
 */
class EventUuidParam(@JvmField val uuid: String) {
    @JvmField
    val synced = true
}

/** The `consents` table: MiridexSDKDatabase_Impl fills the adapters. */
class ConsentDao {
    lateinit var db: RoomDatabase
    lateinit var entityAdapter: EntityAdapter
    lateinit var entityStatement: EntityStatement
    lateinit var sharedStatement: SharedQueryStatement

    fun insertConsent(consent: UserConsent) = inTransaction(db) { entityAdapter.insert(consent) }

    /** The records not yet sent, oldest first. */
    fun getUnsynced(): List<UserConsent> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM consents WHERE synced = 0 ORDER BY timestamp", 0)
        db.query(query).use { cursor ->
            val consents = ArrayList<UserConsent>(cursor.count)
            while (cursor.moveToNext()) {
                consents += UserConsent(cursor.getString(1), cursor.getString(2), cursor.getString(0), cursor.getLong(3))
            }
            query.release()
            return consents
        }
    }
}

/** The `logbook` table (LogbookEntry rows): MiridexSDKDatabase_Impl fills the adapters. */
class LogbookDao {
    lateinit var db: RoomDatabase
    lateinit var logbookAdapter: LogbookAdapter
    lateinit var entityStatement: EntityStatement
    lateinit var sharedStatement: SharedQueryStatement

    fun insert(entry: LogbookEntry) = inTransaction(db) { logbookAdapter.insert(entry) }
}

/** The `trips` table. */
class TripDao(@JvmField val db: RoomDatabase) {
    @JvmField
    val updateAdapter = object : EntityDeletionOrUpdateAdapter<TripRecord>(db) {
        override fun createQuery() =
            "UPDATE OR ABORT `trips` SET `uuid` = ?,`userId` = ?,`timezone` = ?,`synced` = ?,`startTime` = ?,`endTime` = ?,`finished` = ? WHERE `uuid` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: TripRecord) {
            listOf(entity.uuid, entity.userId, entity.timezone, entity.synced, entity.startTime, entity.endTime, entity.finished, entity.uuid)
                .forEachIndexed { index, value -> EventDao.bindValue(statement, index + 1, value) }
        }
    }

    /** Deletes synced trips that started before a time (SharedQueryStatement kind 4). */
    @JvmField
    val purgeStatement = SharedQueryStatement(db, 4)

    @JvmField
    val insertAdapter = object : EntityInsertionAdapter<TripRecord>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `trips` (`uuid`,`userId`,`timezone`,`synced`,`startTime`,`endTime`,`finished`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: TripRecord) {
            listOf(entity.uuid, entity.userId, entity.timezone, entity.synced, entity.startTime, entity.endTime, entity.finished)
                .forEachIndexed { index, value -> EventDao.bindValue(statement, index + 1, value) }
        }
    }

    fun insertTrip(trip: TripRecord) = inTransaction(db) { insertAdapter.insert(trip) }

    fun updateTrip(trip: TripRecord) = inTransaction(db) { updateAdapter.handle(trip) }
}

/** The insert adapter of the `consents` table (kind 1, the one MiridexSDKDatabase_Impl builds). */
class EntityAdapter(db: RoomDatabase, @JvmField val kind: Int) : EntityInsertionAdapter<UserConsent>(db) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `consents` (`uuid`,`userId`,`consent`,`timestamp`,`synced`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: UserConsent) {
        listOf(entity.uuid, entity.userId, entity.consent, entity.timestamp, entity.synced)
            .forEachIndexed { index, value -> EventDao.bindValue(statement, index + 1, value) }
    }
}

/** Runs a write in a transaction, as Room's generated DAO methods do. */
fun <T> inTransaction(db: RoomDatabase, write: () -> T): T {
    db.assertNotSuspendingTransaction()
    db.beginTransaction()
    try {
        val result = write()
        db.setTransactionSuccessful()
        return result
    } finally {
        db.endTransaction()
    }
}
