/*
 * Runs a Room query for MessageDao and turns the cursor into a result: either a list of
 * MessageWallEntry built column by column, or a single integer. MessageDao builds one around an
 * acquired RoomSQLiteQuery and hands it to CoroutinesRoom.createFlow, which runs call() again each
 * time the Message table changes. The same statement object is therefore reused across many calls.
 * It is released only in finalize, so it stays usable for as long as this object is reachable.
 */
package app.persistence;

import app.converters.EncryptedStringConverter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.miridex.usermessages.persistence.EncryptedString;
import com.miridex.usermessages.persistence.MessageWallEntry;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * kind 0 maps every row to a MessageWallEntry. Any other kind reads one integer from the first column
 * of the first row.
 */
public final class QueryResultCallable implements Callable {

    /**
     * Chooses the branch in call(). MessageDao passes 0 for both of its queries, so its flows
     * always get lists.
     */
    public final int kind;
    public final RoomSQLiteQuery statement;
    /**
     * Holds the DAO, not the database; call() reaches the Room database through its database
     * field.
     */
    public final MessageDao database;

    public QueryResultCallable(MessageDao messageDao, RoomSQLiteQuery _statement, int i) {
        this.kind = i;
        this.database = messageDao;
        this.statement = _statement;
    }

    @Override
    public final Object call() throws JSONException {
        switch (this.kind) {
            case 0:
                // The false argument tells DBUtil not to copy the cursor into memory first. The
                // finally block closes the cursor even when a row throws part way through.
                Cursor _cursor = DBUtil.query(database.database, this.statement, false);
                try {
                    // Column indexes are looked up once by name, so the column order of SELECT *
                    // does not matter. A missing column throws before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
                    // getCount only sizes the list up front. An empty table yields an empty list,
                    // which getMessage turns into null.
                    List<MessageWallEntry> _result = new ArrayList<MessageWallEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        EncryptedString _tmpTitle;
                        final String _tmp;
                        // A NULL title is passed to the converter as null. If the converter
                        // returns null, the whole query fails with IllegalStateException, so one
                        // bad row stops every row from being emitted rather than being skipped.
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _tmpTitle = EncryptedStringConverter.toEncryptedString(_tmp);
                        if (_tmpTitle == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.miridex.usermessages.persistence.EncryptedString', but it was NULL.");
                        } else {
                            EncryptedString _tmpBody;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfBody)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfBody);
                            }
                            // Body follows the same rule as title: a null result from the
                            // converter aborts the whole query.
                            _tmpBody = EncryptedStringConverter.toEncryptedString(_tmp_1);
                            if (_tmpBody == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.miridex.usermessages.persistence.EncryptedString', but it was NULL.");
                            } else {
                                Date _tmpTimestamp;
                                final Long _tmp_2;
                                // A NULL timestamp also throws, since MessageWallEntry requires a Date.
                                // The stored value is epoch milliseconds.
                                if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                                    _tmp_2 = null;
                                } else {
                                    _tmp_2 = _cursor.getLong(_cursorIndexOfTimestamp);
                                }
                                if (_tmp_2 != null) {
                                    _tmpTimestamp = new Date(_tmp_2);
                                } else {
                                    _tmpTimestamp = null;
                                }
                                if (_tmpTimestamp == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                                } else {
                                    boolean _tmpIsRead;
                                    final int _tmp_3;
                                    // Any nonzero value reads as true. This matches the 1 or 0
                                    // that MessageLogbookInsertAdapter writes.
                                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsRead);
                                    _tmpIsRead = _tmp_3 != 0;
                                    MessageWallEntry _item = new MessageWallEntry(_tmpId, _tmpUserId, _tmpVersion, _tmpTitle, _tmpBody, _tmpTimestamp, _tmpIsRead);
                                    _result.add(_item);
                                }
                            }
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            default:
                // Uses the same query path as kind 0 but reads only column 0 of the first row. An
                // empty result gives 0 rather than null.
                Cursor _cursor_1 = DBUtil.query(database.database, this.statement, false);
                try {
                    return _cursor_1.moveToFirst() ? Integer.valueOf(_cursor_1.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor_1.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // Hands the acquired query back to Room once this object is collected; call() cannot run
        // after that point.
        this.statement.release();
    }
}
