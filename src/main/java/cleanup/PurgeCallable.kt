/*
 * Binds the cutoff as the first argument of one DAO's prepared delete statement, runs it inside a
 * transaction and returns the affected row count; kind picks the DAO.
 */
package cleanup

import app.events2.EventDao
import dao.ConsentDao
import dao.LogbookDao
import dao.TripDao
import dao.inTransaction
import java.util.concurrent.Callable

/**
 * Deletes the synced rows of one table older than [before] (SdkWorker.clearSyncedEvents): kind 1
 * events, 2 logbook, 3 trips, 4 consents.
 */
class PurgeCallable(private val before: Long, private val kind: Int, private val dao: Any) : Callable<Int> {
    override fun call(): Int {
        // Kinds other than 1 to 3 take the consent path, and dao must match the kind or the cast
        // throws.
        val (db, statement) = when (kind) {
            1 -> (dao as EventDao).let { it.db to it.purgeStatement }
            2 -> (dao as LogbookDao).let { it.db to it.sharedStatement }
            3 -> (dao as TripDao).let { it.db to it.purgeStatement }
            else -> (dao as ConsentDao).let { it.db to it.sharedStatement }
        }
        val query = statement.acquire()
        query.bindLong(1, before)
        try {
            return inTransaction(db) { query.executeUpdateDelete() }
        } finally {
            statement.release(query)
        }
    }
}
