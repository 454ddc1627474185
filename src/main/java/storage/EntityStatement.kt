package storage

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import dao.EventUuidParam

/**
 * Marks rows as synced by uuid (the partial entity EventUuidParam): kind 1 in `logbook`, 2 in
 * `events`, 4 in `consents`.
 */
class EntityStatement(@JvmField val db: RoomDatabase, @JvmField val kind: Int) : EntityDeletionOrUpdateAdapter<EventUuidParam>(db) {
    override fun createQuery(): String {
        val table = when (kind) {
            1 -> "logbook"
            2 -> "events"
            4 -> "consents"
            else -> throw IllegalArgumentException("No synced flag for kind $kind")
        }
        return "UPDATE OR ABORT `$table` SET `uuid` = ?,`synced` = ? WHERE `uuid` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: EventUuidParam) {
        statement.bindString(1, entity.uuid)
        statement.bindLong(2, if (entity.synced) 1L else 0L)
        statement.bindString(3, entity.uuid)
    }

    /** Marks every listed row synced, in one transaction; returns how many rows changed. */
    fun updateAll(rows: List<EventUuidParam>): Int = dao.inTransaction(db) { handleMultiple(rows) }
}
