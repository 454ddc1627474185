/*
 * Room drives these callbacks, and each one branches on kind. Kind 0 handles the four SDK tables.
 * Any other kind handles the single Message table. createAllTables and onCreate run when a
 * database file is new, and onOpen runs after every open. onPreMigrate and onValidateSchema run
 * around a migration. onCreate and onOpen cast the shared database field to the implementation
 * that matches kind.
 */
package app.car;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.miridex.sfarasdk.MiridexSDKDatabase_Impl;
import com.miridex.usermessages.persistence.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The open helper delegate of both Room databases, chosen by kind: 0 is the SDK database
 * (MiridexSDKDatabase_Impl, version 4) and 1 the user-message database (AppDatabase_Impl,
 * version 3). It creates, drops and checks the tables and hands the open database back to the
 * RoomDatabase. The SDK tables' columns are those its DAOs write and read (trips, events, logbook,
 * consents); their schema is not checked against a stored one.
 */
public final class DatabaseFactory extends RoomOpenHelper.Delegate {

    public final RoomDatabase database;
    public final int kind;

    public DatabaseFactory(final RoomDatabase database, final int kind) {
        // Only kind 1 gets identity version 3. Every other kind, including 0, passes version 4 to
        // Room.
        super(kind == 1 ? 3 : 4);
        this.database = database;
        this.kind = kind;
    }

    /**
     * dropAllTables drops the tables named here for kind 0. These names must match the tables in
     * SDK_SCHEMA. Otherwise a destructive migration leaves an old table in place, and its IF NOT
     * EXISTS create then keeps the old columns.
     */
    private static final String[] SDK_TABLES = {"trips", "events", "logbook", "consents"};

    /**
     * createAllTables runs these statements in array order. Because of IF NOT EXISTS, a table that
     * already exists is left as it is.
     */
    private static final String[] SDK_SCHEMA = {
        "CREATE TABLE IF NOT EXISTS `trips` (`uuid` TEXT NOT NULL, `userId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `synced` INTEGER NOT NULL, `startTime` INTEGER, `endTime` INTEGER, `finished` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `events` (`uuid` TEXT NOT NULL, `tripId` TEXT, `userId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `synced` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `locationTimestamp` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `bearing` REAL NOT NULL, `altitude` REAL NOT NULL, `horizontalAccuracy` REAL NOT NULL, `verticalAccuracy` REAL NOT NULL, `severity` REAL NOT NULL, `crashConfidence` INTEGER NOT NULL, `speed` REAL NOT NULL, `sensorDataUrl` TEXT, `motType` INTEGER, `motOrigin` INTEGER, `deviceStatus` INTEGER, `isCharging` INTEGER, `isUsbCharging` INTEGER, `isAcCharging` INTEGER, `batteryLevel` INTEGER, `isForeground` INTEGER, `crashEventProps` TEXT, `eventRelationIds` TEXT NOT NULL, `deviceOrientation` INTEGER, `activityDetection` INTEGER NOT NULL, `created` INTEGER NOT NULL, `acknowledgement` INTEGER, `awarenessInfoGForce` TEXT NOT NULL, `tripSnapshots` TEXT NOT NULL, `sensorSnapshots` TEXT NOT NULL, `calreTorInfo` TEXT, `speedAccuracy` REAL NOT NULL, `bearingAccuracy` REAL NOT NULL, `eventConfidence` INTEGER, `payload` TEXT, `source` INTEGER, `synthetic` INTEGER NOT NULL, `reasons` INTEGER NOT NULL, `dataVersion` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `logbook` (`uuid` TEXT NOT NULL, `tripUuid` TEXT, `source` INTEGER, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `userId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `synced` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `created` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `bearing` REAL, `altitude` REAL, `horizontalAccuracy` REAL, `verticalAccuracy` REAL, `speed` REAL, `payload` TEXT, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `consents` (`uuid` TEXT NOT NULL, `userId` TEXT NOT NULL, `consent` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
    };

    @Override
    public void createAllTables(final SupportSQLiteDatabase db) {
        // Any kind other than 0 falls through to the Message table below, so kind works as a
        // two-way switch.
        if (kind == 0) {
            for (String table : SDK_SCHEMA) {
                db.execSQL(table);
            }
            return;
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `version` INTEGER NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase db) {
        if (kind == 0) {
            // IF EXISTS lets the drop succeed on a database where some of these tables were never
            // created.
            for (String table : SDK_TABLES) {
                db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }
            return;
        }
        db.execSQL("DROP TABLE IF EXISTS `Message`");
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase db) {
        // For kind 0, database must be a MiridexSDKDatabase_Impl, or this cast throws
        // ClassCastException; for other kinds it must be an AppDatabase_Impl.
        if (kind == 0) {
            ((MiridexSDKDatabase_Impl) database).onDatabaseCreated(db);
            return;
        }
        ((AppDatabase_Impl) database).onDatabaseCreated(db);
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase db) {
        // The kind-to-class rule from onCreate applies here too: each open is handed back to the
        // implementation that matches kind.
        if (kind == 0) {
            ((MiridexSDKDatabase_Impl) database).onDatabaseOpened(db);
            return;
        }
        ((AppDatabase_Impl) database).onDatabaseOpened(db);
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before Room's migration steps for both kinds.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        if (kind == 0) {
            // Kind 0 reports the schema as valid without reading any table. A migration that
            // leaves an SDK table with other columns therefore still passes.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // This expected shape mirrors the Message CREATE statement: seven NOT NULL columns, with
        // id as the only primary-key column (position 1; the others are 0). Changing one side
        // without the other makes validation fail.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(7);
        columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. An index added to Message would make the
        // comparison fail.
        TableInfo expected = new TableInfo("Message", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        TableInfo found = TableInfo.read(db, "Message");
        // TableInfo.equals compares the columns, foreign keys and indices. A mismatch returns an
        // invalid result whose message shows both the expected and the found shape.
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "Message(com.miridex.usermessages.persistence.MessageWallEntry).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
