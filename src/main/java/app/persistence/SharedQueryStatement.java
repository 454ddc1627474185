/*
 * Holds one reusable Room statement whose SQL text is picked by a kind number set at construction.
 * SharedSQLiteStatement calls createQuery to compile that text and reuses the compiled statement
 * while it is not in use. Callers must therefore bind, execute and then release, in that order, as
 * MessageDao.execute does. Kinds 0 to 2 act on the message table; the others act on the logbook,
 * trips, consents, events, SystemIdInfo, WorkProgress, workspec and worktag tables.
 */
package app.persistence;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SharedQueryStatement extends SharedSQLiteStatement {

    /**
     * Fixed per instance. MessageDao creates kinds 0, 1 and 2 but keeps only 0 and 2.
     */
    public final int kind;

    public SharedQueryStatement(final RoomDatabase __db, final int kind) {
        super(__db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Placeholders are bound by position, so callers must bind exactly as many arguments as
        // the chosen text has. Kinds 7, 9, 14, 15, 16, 20, 22, 25 and 26 take two; kinds 12, 17
        // and 18 take none; every other kind takes one.
        switch (this.kind) {
            case 0:
                return "UPDATE message set isRead = 1 WHERE id = ?";
            case 1:
                return "UPDATE message set isRead = 1 WHERE userId = ?";
            case 2:
                return "DELETE FROM message WHERE userId = ?";
            case 3:
                return "DELETE FROM logbook WHERE synced=1 AND created < ?";
            case 4:
                return "DELETE FROM trips WHERE synced=1 AND startTime < ?";
            case 5:
                return "DELETE FROM trips WHERE uuid = ?";
            case 6:
                return "DELETE FROM consents WHERE synced=1 AND timestamp < ?";
            case 7:
                return "UPDATE events SET sensorDataUrl = ? WHERE uuid = ?";
            case 8:
                return "DELETE FROM events WHERE synced=1 AND timestamp < ?";
            case 9:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 10:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 11:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 12:
                return "DELETE FROM WorkProgress";
            case 13:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 14:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 15:
                // 9223372036854775807 is Long.MAX_VALUE. The row changes only when
                // next_schedule_time_override_generation equals the second bound value.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 16:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 17:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 18:
                // Deletes rows in states 2, 3 or 5 only when no dependency row lists them as the
                // prerequisite of a work spec outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 19:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 20:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 21:
                return "DELETE FROM workspec WHERE id=?";
            case 22:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 23:
                // SQLite evaluates the CASE against the old state. Example: a row in state 1 gets
                // stop_reason 1, any other row gets -256, and both end in state 5.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 24:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 25:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 26:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 27:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            // Any kind above 27, and any negative kind, falls through to this worktag delete.
            default:
                return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }
}
