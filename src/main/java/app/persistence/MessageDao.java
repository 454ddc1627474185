package app.persistence;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.EncryptedStringConverter;

import com.miridex.usermessages.persistence.AppDatabase_Impl;
import com.miridex.usermessages.persistence.MessageWallEntry;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class MessageDao {

    public final AppDatabase_Impl database;
    public final MessageLogbookInsertAdapter insertAdapter;
    public final SharedQueryStatement markReadByIdStatement;
    public final SharedQueryStatement deleteByUserStatement;
    public final EncryptedStringConverter typeConverter = new EncryptedStringConverter();

    public MessageDao(final AppDatabase_Impl _db) {
        this.database = _db;
        // Passing this DAO as the owner gives the adapter kind 0, the Message insert.
        this.insertAdapter = new MessageLogbookInsertAdapter(this, _db);
        new SharedUpdateAdapter(_db, false, 0);
        // Each statement gets its SQL from the kind number: 0 marks one message as read by id, and
        // 2 deletes all messages of a user.
        this.markReadByIdStatement = new SharedQueryStatement(_db, 0);
        new SharedQueryStatement(_db, 1);
        this.deleteByUserStatement = new SharedQueryStatement(_db, 2);
    }

    /** Stores the messages, replacing any with the same id. */
    public final void insert(final List<MessageWallEntry> messages) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(messages);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** All stored messages, emitted again whenever the Message table changes. */
    public final Flow<List<MessageWallEntry>> getMessages() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Message", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"Message"}, new QueryResultCallable(this, query, 0));
    }

    /** The message with this id, or null when there is none. */
    public final Flow<MessageWallEntry> getMessage(final String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Message WHERE id = ?", 1);
        query.bindString(1, id);
        QueryResultCallable rows = new QueryResultCallable(this, query, 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"Message"}, () -> {
            List<MessageWallEntry> found = (List<MessageWallEntry>) rows.call();
            return found.isEmpty() ? null : found.get(0);
        });
    }

    /** Marks the message with this id as read. */
    public final void markRead(final String id) {
        execute(markReadByIdStatement, id);
    }

    /** Deletes the messages of the user with this id. */
    public final void deleteByUser(final String userId) {
        execute(deleteByUserStatement, userId);
    }

    /** Runs the update or delete of this statement with its one argument, in a transaction. */
    private void execute(final SharedQueryStatement query, final String argument) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = query.acquire();
        statement.bindString(1, argument);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            query.release(statement);
        }
    }
}
