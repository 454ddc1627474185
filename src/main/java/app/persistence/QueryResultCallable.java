package app.persistence;

import app.converters.EncryptedStringConverter;
import app.dispatch2.RoomQuery;
import app.maps.support.CursorUtil;
import app.maps.support.DbQueryUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * kind 0 maps every row to a UserMessage. Any other kind reads one integer from the first column
 * of the first row.
 */
public final class QueryResultCallable implements Callable {

    public final int kind;
    public final RoomQuery statement;
    public final MessageDao database;

    public QueryResultCallable(MessageDao messageDao, RoomQuery _statement, int i) {
        this.kind = i;
        this.database = messageDao;
        this.statement = _statement;
    }

    @Override
    public final Object call() throws JSONException {
        switch (this.kind) {
            case 0:
                Cursor _cursor = DbQueryUtil.query(database.database, this.statement, false);
                try {
                    int _cursorIndexOfId = CursorUtil.columnIndex(_cursor, "id");
                    int _cursorIndexOfUserId = CursorUtil.columnIndex(_cursor, "userId");
                    int _cursorIndexOfVersion = CursorUtil.columnIndex(_cursor, "version");
                    int _cursorIndexOfTitle = CursorUtil.columnIndex(_cursor, "title");
                    int _cursorIndexOfBody = CursorUtil.columnIndex(_cursor, "body");
                    int _cursorIndexOfTimestamp = CursorUtil.columnIndex(_cursor, "timestamp");
                    int _cursorIndexOfIsRead = CursorUtil.columnIndex(_cursor, "isRead");
                    // Sized to the row count up front, so adding rows never grows the list.
                    List<UserMessage> _result = new ArrayList<UserMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        EncryptedString _tmpTitle;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTitle);
                        }
                        // A NULL or unconvertible title or body throws IllegalStateException. One
                        // bad row fails the whole query rather than being skipped.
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
                            _tmpBody = EncryptedStringConverter.toEncryptedString(_tmp_1);
                            if (_tmpBody == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.miridex.usermessages.persistence.EncryptedString', but it was NULL.");
                            } else {
                                Date _tmpTimestamp;
                                final Long _tmp_2;
                                // A NULL timestamp also throws, since UserMessage requires a Date.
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
                                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsRead);
                                    // Any non-zero value reads as true.
                                    _tmpIsRead = _tmp_3 != 0;
                                    UserMessage _item = new UserMessage(_tmpId, _tmpUserId, _tmpVersion, _tmpTitle, _tmpBody, _tmpTimestamp, _tmpIsRead);
                                    _result.add(_item);
                                }
                            }
                        }
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a row throws part-way through.
                    _cursor.close();
                }
            default:
                Cursor _cursor_1 = DbQueryUtil.query(database.database, this.statement, false);
                try {
                    // An empty result returns 0 rather than null.
                    return _cursor_1.moveToFirst() ? Integer.valueOf(_cursor_1.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor_1.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // The statement is released only when this callable is finalized, not after each call.
        this.statement.release();
    }
}
