/*
 * Builds Room's insert statement for the `logbook` table and binds one LogbookEntry into it for
 * each row written. createQuery supplies the INSERT OR REPLACE text with its 18 placeholders, and
 * bind fills them in the same column order. Along the way bind turns the source enum into its
 * ordinal, type and category into text names through the EnumMaps tables, the synced flag into 1
 * or 0, each nullable number into NULL or a double, and the JSON payload into its string form. The
 * EntityInsertionAdapter base prepares the statement from createQuery and calls bind once per
 * entity.
 */
package storage;

import app.capture.IntArrays;
import app.data.Converters;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.events2.EnumMaps;
import app.events2.LogbookEntry;
import app.http2.LogTags;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import dao.LogbookDao;
import com.miridex.sfarasdk.MiridexSDKDatabase_Impl;
import trip.model.EventSource;

/**
 * Writes logbook rows for the SDK database (MiridexSDKDatabase_Impl). R8 had merged it with the
 * Message insert adapter (app.persistence.MessageLogbookInsertAdapter); the two stand apart again.
 */
public final class LogbookAdapter extends EntityInsertionAdapter {

    /**
     * The DAO passed to the constructor, kept as a plain Object; neither createQuery nor bind
     * reads it.
     */
    public final Object owner;

    /**
     * The database goes to the base adapter, which compiles the statement from createQuery against
     * it.
     */
    public LogbookAdapter(final LogbookDao owner, final MiridexSDKDatabase_Impl __db) {
        super(__db);
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key conflicts, instead of failing. The
        // placeholder count, 18, must match the highest index bound in bind.
        return "INSERT OR REPLACE INTO `logbook` (`uuid`,`tripUuid`,`source`,`type`,`category`,`userId`,`timezone`,`synced`,`timestamp`,`created`,`latitude`,`longitude`,`bearing`,`altitude`,`horizontalAccuracy`,`verticalAccuracy`,`speed`,`payload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * The entity must be a LogbookEntry, or the cast throws ClassCastException. Indices 1 to 18
     * must stay in the column order listed in createQuery, because a shift writes values into the
     * wrong columns.
     */
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object entity) {
        LogbookEntry logbookEntry = (LogbookEntry) entity;
        statement.bindString(1, logbookEntry.uuid);
        // A row with no trip gets SQL NULL in `tripUuid` rather than an empty string.
        if (logbookEntry.tripUuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, (String) logbookEntry.tripUuid);
        }
        Gson converterKey = Converters.JSON;
        EventSource source = logbookEntry.source;
        Integer sourceOrdinal;
        // source is stored as its enum ordinal, so reordering EventSource constants
        // changes the meaning of rows already stored.
        if (source != null) {
            sourceOrdinal = source.ordinal();
        } else {
            sourceOrdinal = null;
        }
        // The ordinal is the constant's position in EnumMaps-independent declaration order, so the
        // first EventSource constant is stored as 0 and a null source as NULL.
        if (sourceOrdinal == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, sourceOrdinal.intValue());
        }
        int type = logbookEntry.type;
        String typeText;
        // type is stored as its text name, not its number. A value outside the five mapped
        // cases throws IllegalArgumentException, and the row is not written.
        switch (EnumMaps.typeMapping[IntArrays.ordinal(type)]) {
            // The case number comes from EnumMaps.typeMapping at the index IntArrays.ordinal gives
            // for type, so it is that mapped number, not type itself, that picks the name; mapped
            // case 3, for instance, stores "Error".
            case 1:
                typeText = "Debug";
                break;
            case 2:
                typeText = "Success";
                break;
            case 3:
                typeText = "Error";
                break;
            case 4:
                typeText = "Warning";
                break;
            case 5:
                typeText = "Info";
                break;
            // LogTags.typeName supplies the readable name of the unmapped type for the exception
            // message.
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                        .concat(LogTags.typeName(type)));
        }
        // Column 4 always receives one of the five names, since every other path has already
        // thrown.
        statement.bindString(4, typeText);
        int category = logbookEntry.category;
        String categoryText;
        // Only these 25 category names can be written. Any other value throws before
        // anything else is bound.
        switch (EnumMaps.categoryMapping[IntArrays.ordinal(category)]) {
            // Category goes through the same two-step lookup, using EnumMaps.categoryMapping;
            // mapped case 1 stores "Analytics" and case 25 "DetectionsDisabled".
            case 1:
                categoryText = "Analytics";
                break;
            case 2:
                categoryText = "IamAlive";
                break;
            case 3:
                categoryText = "SensorAvailabilityCheck";
                break;
            case 4:
                categoryText = "SensorHealthCheck";
                break;
            case 5:
                categoryText = "PermissionsValidation";
                break;
            case 6:
                categoryText = "SimPresentCheck";
                break;
            case 7:
                categoryText = "DeviceCompatibilityCheck";
                break;
            case 8:
                categoryText = "SdkInitializationStatus";
                break;
            case 9:
                categoryText = "TripleTapModeWasEnabled";
                break;
            case 10:
                categoryText = "TripleTapModeWasDisabled";
                break;
            case 11:
                categoryText = "TripleTapTimerCompleted";
                break;
            case 12:
                categoryText = "TripleTapTrainingModeWasEnabled";
                break;
            case 13:
                categoryText = "TripleTapTrainingModeWasDisabled";
                break;
            case 14:
                categoryText = "TripleTapTrainingTimerCompleted";
                break;
            case 15:
                categoryText = "CheckInCallTimerWasEnabled";
                break;
            case 16:
                categoryText = "CheckInCallTimerWasDisabled";
                break;
            case 17:
                categoryText = "CheckInCallTimerCompleted";
                break;
            case 18:
                categoryText = "CheckInCallOperationWasCancelled";
                break;
            case 19:
                categoryText = "CheckInCallOperationWasExecuted";
                break;
            case 20:
                categoryText = "CheckInCallTimerTimedOut";
                break;
            case 21:
                categoryText = "LatestLocationWasEnabled";
                break;
            case 22:
                categoryText = "LatestLocationWasDisabled";
                break;
            case 23:
                categoryText = "LatestLocationTimerCompleted";
                break;
            case 24:
                categoryText = "DetectionsEnabled";
                break;
            case 25:
                categoryText = "DetectionsDisabled";
                break;
            default:
                // As with type, the exception aborts bind midway, leaving columns 6 to 18 unbound
                // for this row.
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: "
                        .concat(LogTags.categoryName(category)));
        }
        statement.bindString(5, categoryText);
        // userId and timezone are bound without a null check, unlike the nullable columns
        // around them.
        statement.bindString(6, (String) logbookEntry.userId);
        statement.bindString(7, logbookEntry.timezone);
        // The boolean becomes an integer column value, true as 1 and false as 0.
        statement.bindLong(8, logbookEntry.synced ? 1 : 0);
        // timestamp and created are written as raw longs with no conversion, so their units are
        // whatever the entry holds.
        statement.bindLong(9, logbookEntry.timestamp);
        statement.bindLong(10, logbookEntry.created);
        // Each of the seven location columns, 11 to 17, is checked on its own: a null latitude
        // stores NULL in column 11 while a present longitude still stores its value in column 12.
        if (logbookEntry.latitude == null) {
            statement.bindNull(11);
        } else {
            statement.bindDouble(11, logbookEntry.latitude);
        }
        if (logbookEntry.longitude == null) {
            statement.bindNull(12);
        } else {
            statement.bindDouble(12, logbookEntry.longitude);
        }
        if (logbookEntry.bearing == null) {
            statement.bindNull(13);
        } else {
            statement.bindDouble(13, logbookEntry.bearing);
        }
        if (logbookEntry.altitude == null) {
            statement.bindNull(14);
        } else {
            statement.bindDouble(14, logbookEntry.altitude);
        }
        if (logbookEntry.horizontalAccuracy == null) {
            statement.bindNull(15);
        } else {
            statement.bindDouble(15, logbookEntry.horizontalAccuracy);
        }
        if (logbookEntry.verticalAccuracy == null) {
            statement.bindNull(16);
        } else {
            statement.bindDouble(16, logbookEntry.verticalAccuracy);
        }
        if (logbookEntry.speed == null) {
            statement.bindNull(17);
        } else {
            statement.bindDouble(17, logbookEntry.speed);
        }
        // Reading the payload is the last step, so column 18 is bound only after every earlier
        // column has succeeded.
        JsonObject payload = logbookEntry.payload;
        // The payload text comes from toString. A missing payload is stored as NULL.
        String jSONObject = payload != null ? payload.toString() : null;
        if (jSONObject == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, jSONObject);
        }
    }
}
