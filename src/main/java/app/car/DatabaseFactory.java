package app.car;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.miridex.usermessages.persistence.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The open helper delegate of both Room databases, chosen by kind: 0 is the SDK database
 * (MiridexSDKDatabase_Impl, version 4) and 1 the user-message database (AppDatabase_Impl,
 * version 3). It creates, drops and checks the tables and hands the open database back to the
 * RoomDatabase. Only the user-message schema is written so far: the SDK tables are known only
 * in part, and kind 0 refuses to run.
 */
public final class DatabaseFactory extends RoomOpenHelper.Delegate {

    public final RoomDatabase database;
    public final int kind;

    public DatabaseFactory(final RoomDatabase database, final int kind) {
        super(kind == 1 ? 3 : 4);
        this.database = database;
        this.kind = kind;
    }

    private void requireMessageSchema() {
        if (kind != 1) {
            throw new UnsupportedOperationException("The SDK database schema (kind " + kind + ") is not written");
        }
    }

    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        requireMessageSchema();
        db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `version` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        requireMessageSchema();
        db.execSQL("DROP TABLE IF EXISTS `Message`");
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        requireMessageSchema();
        ((AppDatabase_Impl) database).onDatabaseCreated(db);
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        requireMessageSchema();
        ((AppDatabase_Impl) database).onDatabaseOpened(db);
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        requireMessageSchema();
        HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        TableInfo expected = new TableInfo("Message", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo found = TableInfo.read(db, "Message");
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "Message(com.miridex.usermessages.persistence.MessageWallEntry).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
