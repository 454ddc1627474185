/*
 * Runs one Room query against the event table and turns every result row into an Event, returning
 * them as a list in the order the cursor yields them. The caller supplies the DAO, a prepared
 * RoomSQLiteQuery and an int kind. call() switches on kind: it maps rows inline for 0 and for any
 * unmatched value, and delegates 1 and 2 to two private loaders. All four paths resolve the same
 * 44 column indexes once, walk the cursor, convert coded and text columns through static
 * Converters methods, and close the cursor and release the query in a finally block. A row whose
 * activityDetection converts to null makes the whole read fail with an IllegalStateException.
 */
package app.events2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.data.Converters;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.miridex.sfarasdk.CalreTorInfo;
import com.miridex.sfarasdk.MiridexSDKDatabase_Impl;

import com.miridex.sfarasdk.event.SDKEvent_EventTypes_CompanionKt;
import event.Event;
import trip.model.ActivityDetection;
import trip.model.Acknowledgement;
import trip.model.Category;
import trip.model.DeviceOrientation;
import trip.model.EventSource;
import trip.model.EventType;
import trip.model.TransportMode;
import trip.model.SaveMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements Callable<Object> rather than a typed Callable, so call() hands back a raw List of
 * Event that the caller must cast. Its only state is the three final fields set in the
 * constructor. Nothing is cached between calls, and each path opens a fresh cursor on the stored
 * query object.
 */
public final class EventQueryCallable implements Callable<Object> {

    /**
     * Chooses the branch in call(). The values 0, 1 and 2 each have their own case, and every
     * other value, such as 3 or -1, falls to default. All four branches read columns and build
     * rows the same way, so kind changes which code runs but not the shape of the list returned.
     */
    public final int kind;
    /**
     * Supplies the database handle. Each path reads this DAO's db field and casts it to the
     * concrete database class before querying. A DAO whose db is any other type therefore fails
     * with ClassCastException at the very start, before any cursor exists.
     */
    public final EventDao database;
    /**
     * The prepared SQL with its bound arguments. Every path releases it in a finally block once
     * the cursor is closed. Room pools RoomSQLiteQuery objects and can hand a released one out
     * again, so this instance's query should not be run a second time after a call has finished.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three arguments without checking them. A null DAO or query only shows up later,
     * as a NullPointerException inside call(). The parameters come in the order DAO, query, kind,
     * which differs from the order the fields are declared, so callers pass kind last.
     */
    public EventQueryCallable(EventDao eventDao_Impl, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.database = eventDao_Impl;
        this.query = roomSQLiteQuery;
    }

    /**
     * Serves kind 1. It opens a cursor over the stored query, resolves each column index by name,
     * builds one Event per row and returns them as an ArrayList in cursor order. A query that
     * matches nothing gives an empty list, not null.
     */
    private final List loadEvents() {
        EventDao eventDao_Impl = this.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Passing false as the last argument to DBUtil.query returns the database's own cursor
        // rather than an in-memory copy. The rows are therefore read from that cursor until it is
        // closed in the finally block below.
        Cursor cursor = DBUtil.query((MiridexSDKDatabase_Impl) eventDao_Impl.db, roomSQLiteQuery, false);
        // Every step after the cursor opens sits inside try. A missing column, a converter that
        // throws, or the activityDetection check still reaches finally, which closes the cursor
        // and releases the query before the exception leaves the method.
        try {
            // Column indexes are looked up by name once, before the loop, so each row is then read
            // by position. getColumnIndexOrThrow throws IllegalArgumentException when the result
            // lacks a name. A query that selects fewer than these 44 columns therefore fails
            // before any Event is built.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int tripIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int timezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int locationTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationTimestamp");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int bearingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearing");
            int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
            int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
            int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
            int severityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "severity");
            int crashConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashConfidence");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int sensorDataUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorDataUrl");
            int motTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "motType");
            int motOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "motOrigin");
            int deviceStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceStatus");
            int isChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCharging");
            int isUsbChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUsbCharging");
            int isAcChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAcCharging");
            int batteryLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryLevel");
            int isForegroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isForeground");
            int crashEventPropsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashEventProps");
            int eventRelationIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventRelationIds");
            int deviceOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceOrientation");
            int activityDetectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityDetection");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int acknowledgementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "acknowledgement");
            int awarenessInfoGForceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "awarenessInfoGForce");
            int tripSnapshotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripSnapshots");
            int sensorSnapshotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorSnapshots");
            int calreTorInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calreTorInfo");
            int speedAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedAccuracy");
            int bearingAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearingAccuracy");
            int eventConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventConfidence");
            int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int syntheticIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synthetic");
            int reasonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reasons");
            int dataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataVersion");
            // getCount() presizes the list to the number of result rows; for example, 12 rows give
            // capacity 12, so adding them needs no regrowth. The capacity does not limit how many
            // events are added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, and moveToNext returns false once it moves
            // past the last. The body therefore runs once for each row and not at all for an empty
            // result.
            while (cursor.moveToNext()) {
                // uuid, userId and timezone are read with getString and no isNull check, unlike
                // tripId on the next line. The mapping relies on these three columns always
                // holding text.
                String uuid = cursor.getString(uuidIndex);
                // The isNull guard turns SQL NULL into a Java null before getString is reached. An
                // event with no trip therefore reaches Event with a null tripId.
                String tripId = cursor.isNull(tripIdIndex) ? null : cursor.getString(tripIdIndex);
                String userId = cursor.getString(userIdIndex);
                String timezone = cursor.getString(timezoneIndex);
                // Stored as an integer, where any nonzero value counts as true: 1 or 5 gives true,
                // and only 0 gives false. The column is read without a NULL check.
                boolean synced = cursor.getInt(syncedIndex) != 0;
                int eventTypeValue = cursor.getInt(eventTypeIndex);
                Gson converterKey = Converters.JSON;
                // The stored int goes through EventType.Companion.from (its extension) without a NULL check, so
                // this column is treated as required.
                EventType eventType = SDKEvent_EventTypes_CompanionKt.from(EventType.Companion, eventTypeValue);
                // timestamp is a required primitive long, whereas locationTimestamp keeps NULL as
                // a null Long. An event may lack a location time, but the code always expects its
                // own time.
                long timestamp = cursor.getLong(timestampIndex);
                Long locationTimestamp = cursor.isNull(locationTimestampIndex) ? null : Long.valueOf(cursor.getLong(locationTimestampIndex));
                // The position, accuracy and severity doubles from latitude through severity are
                // read directly with getDouble and no NULL guard. The mapping assumes each of them
                // holds a number in every row.
                double latitude = cursor.getDouble(latitudeIndex);
                double longitude = cursor.getDouble(longitudeIndex);
                double bearing = cursor.getDouble(bearingIndex);
                double altitude = cursor.getDouble(altitudeIndex);
                double horizontalAccuracy = cursor.getDouble(horizontalAccuracyIndex);
                double verticalAccuracy = cursor.getDouble(verticalAccuracyIndex);
                double severity = cursor.getDouble(severityIndex);
                // crashConfidence goes to toCategory straight from getInt, with no NULL guard.
                // eventConfidence further down passes through the same converter name but hands it
                // null for a NULL column. Both end up as Category values on the Event.
                Category crashConfidence = Converters.toCategory(cursor.getInt(crashConfidenceIndex));
                double speed = cursor.getDouble(speedIndex);
                // A nullable text column: SQL NULL stays null, and any other value is passed on as
                // the stored string.
                String sensorDataUrl = cursor.isNull(sensorDataUrlIndex) ? null : cursor.getString(sensorDataUrlIndex);
                // The nullable integer columns follow one pattern. isNull decides between a boxed
                // Integer and null, and that possibly-null Integer is what the converter receives.
                // The Converters method on the next line therefore decides what a missing code
                // becomes, here a TransportMode.
                Integer motTypeValue = cursor.isNull(motTypeIndex) ? null : Integer.valueOf(cursor.getInt(motTypeIndex));
                TransportMode motType = Converters.toSourceType(motTypeValue);
                Integer motOriginValue = cursor.isNull(motOriginIndex) ? null : Integer.valueOf(cursor.getInt(motOriginIndex));
                // Same nullable-code pattern, with the converter producing a SaveMode from the
                // motOrigin column.
                SaveMode motOrigin = Converters.toMotOrigin(motOriginValue);
                Integer deviceStatusValue = cursor.isNull(deviceStatusIndex) ? null : Integer.valueOf(cursor.getInt(deviceStatusIndex));
                // Unlike its neighbours, this converter returns a primitive int. Whatever it does
                // with a null Integer, Event always receives a number for deviceStatus, never
                // null.
                int deviceStatus = Converters.toDisplayMode(deviceStatusValue);
                // A three-state flag: NULL stays null, 0 gives false, and any other stored integer
                // gives true. For example, 1 gives true, 0 gives false and NULL gives null.
                // isUsbCharging, isAcCharging and isForeground below follow the same rule.
                Integer isChargingValue = cursor.isNull(isChargingIndex) ? null : Integer.valueOf(cursor.getInt(isChargingIndex));
                Boolean isCharging = isChargingValue == null ? null : Boolean.valueOf(isChargingValue.intValue() != 0);
                Integer isUsbChargingValue = cursor.isNull(isUsbChargingIndex) ? null : Integer.valueOf(cursor.getInt(isUsbChargingIndex));
                Boolean isUsbCharging = isUsbChargingValue == null ? null : Boolean.valueOf(isUsbChargingValue.intValue() != 0);
                Integer isAcChargingValue = cursor.isNull(isAcChargingIndex) ? null : Integer.valueOf(cursor.getInt(isAcChargingIndex));
                Boolean isAcCharging = isAcChargingValue == null ? null : Boolean.valueOf(isAcChargingValue.intValue() != 0);
                // The battery level is kept as a nullable Long taken straight from the column,
                // with no converter; NULL stays null.
                Long batteryLevel = cursor.isNull(batteryLevelIndex) ? null : Long.valueOf(cursor.getLong(batteryLevelIndex));
                Integer isForegroundValue = cursor.isNull(isForegroundIndex) ? null : Integer.valueOf(cursor.getInt(isForegroundIndex));
                Boolean isForeground = isForegroundValue == null ? null : Boolean.valueOf(isForegroundValue.intValue() != 0);
                String crashEventPropsString = cursor.isNull(crashEventPropsIndex) ? null : cursor.getString(crashEventPropsIndex);
                // The converter is only called for a non-null string, and a NULL column gives null
                // props directly. calreTorInfo and payload below instead pass a
                // possibly-null string into their converters.
                HashMap crashEventProps = crashEventPropsString == null ? null : Converters.decryptMap(crashEventPropsString);
                // This column has no isNull guard, so whatever getString yields goes straight to
                // toListSafe. Contrast crashEventProps just above, where a NULL column skips its
                // converter entirely.
                List eventRelationIds = Converters.toListSafe(cursor.getString(eventRelationIdsIndex));
                Integer deviceOrientationValue = cursor.isNull(deviceOrientationIndex) ? null : Integer.valueOf(cursor.getInt(deviceOrientationIndex));
                // Same nullable-code pattern again; the converter's result, possibly null, becomes
                // the event's DeviceOrientation without any further check.
                DeviceOrientation deviceOrientation = Converters.toStatus(deviceOrientationValue);
                Integer activityDetectionValue = cursor.isNull(activityDetectionIndex) ? null : Integer.valueOf(cursor.getInt(activityDetectionIndex));
                // Unlike the other converted codes, this result is required. If the converter
                // returns null, whether for a NULL column or for a code it does not map, the row
                // cannot become an Event.
                ActivityDetection activityDetection = Converters.toEventType(activityDetectionValue);
                // Throwing here discards the whole list, not just this row, so one unmappable
                // activityDetection value makes the entire query fail. The finally block still
                // closes the cursor and releases the query on the way out.
                if (activityDetection == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.miridex.sfarasdk.event.SDKEvent.ActivityDetection', but it was NULL.");
                }
                // A required long read without a NULL check, in the same way as timestamp.
                long created = cursor.getLong(createdIndex);
                Integer acknowledgementValue = cursor.isNull(acknowledgementIndex) ? null : Integer.valueOf(cursor.getInt(acknowledgementIndex));
                // The nullable code is converted to an Acknowledgement, and a null result is
                // passed to Event unchecked. This is the reverse of the strict handling of
                // activityDetection above.
                Acknowledgement acknowledgement = Converters.toReasonCode(acknowledgementValue);
                // awarenessInfoGForce and the two snapshot columns are text read without isNull
                // guards and handed to list converters. tripSnapshots and sensorSnapshots share
                // the same tolist converter, so both columns must use one stored format.
                List awarenessInfoGForce = Converters.toPairList(cursor.getString(awarenessInfoGForceIndex));
                List tripSnapshots = Converters.tolist(cursor.getString(tripSnapshotsIndex));
                List sensorSnapshots = Converters.tolist(cursor.getString(sensorSnapshotsIndex));
                String calreTorInfoString = cursor.isNull(calreTorInfoIndex) ? null : cursor.getString(calreTorInfoIndex);
                CalreTorInfo calreTorInfo = Converters.toCalreTorInfo(calreTorInfoString);
                // speedAccuracy and bearingAccuracy are required doubles with no NULL guard, read
                // the same way as the position columns.
                double speedAccuracy = cursor.getDouble(speedAccuracyIndex);
                double bearingAccuracy = cursor.getDouble(bearingAccuracyIndex);
                Integer eventConfidenceValue = cursor.isNull(eventConfidenceIndex) ? null : Integer.valueOf(cursor.getInt(eventConfidenceIndex));
                Category eventConfidence = Converters.toCategory(eventConfidenceValue);
                String payloadString = cursor.isNull(payloadIndex) ? null : cursor.getString(payloadIndex);
                JsonObject payload = Converters.toUnitInfo(payloadString);
                Integer sourceValue = cursor.isNull(sourceIndex) ? null : Integer.valueOf(cursor.getInt(sourceIndex));
                // Nullable code converted to an EventSource; as with acknowledgement, a null
                // result is accepted.
                EventSource source = Converters.toPriority(sourceValue);
                // Uses the same nonzero-is-true rule as synced, so a stored 2 reads as true and
                // only 0 reads as false.
                boolean synthetic = cursor.getInt(syntheticIndex) != 0;
                // reasons stays a raw int with no converter. dataVersion is read the same way,
                // directly inside the constructor call on the next line.
                int reasons = cursor.getInt(reasonsIndex);
                // The arguments are positional and must match the Event constructor's parameter
                // order exactly. Several neighbours share a type, such as the run of doubles from
                // latitude to severity and the three Boolean charging flags. Swapping two of these
                // would still compile but would silently put values in the wrong fields.
                Event tripEvent = new Event(uuid, tripId, userId, timezone, synced, eventType, timestamp, locationTimestamp, latitude, longitude, bearing, altitude, horizontalAccuracy, verticalAccuracy, severity, crashConfidence, speed, sensorDataUrl, motType, motOrigin, deviceStatus, isCharging, isUsbCharging, isAcCharging, batteryLevel, isForeground, crashEventProps, eventRelationIds, deviceOrientation, activityDetection, created, acknowledgement, awarenessInfoGForce, tripSnapshots, sensorSnapshots, calreTorInfo, speedAccuracy, bearingAccuracy, eventConfidence, payload, source, synthetic, reasons, cursor.getInt(dataVersionIndex));
                // Events are appended in cursor order, so any ORDER BY in the stored query carries
                // through unchanged to the returned list.
                arrayList.add(tripEvent);
            }
            // Returning from inside try still runs finally first, so the caller receives a list
            // whose cursor is already closed. Each Event has been fully built from copied values
            // by then and no longer needs the cursor.
            return arrayList;
        } finally {
            // The cursor is closed before the query is released, so the pooled query object is
            // only handed back once nothing reads from it any more.
            cursor.close();
            // release() returns the RoomSQLiteQuery to Room's shared pool. This is why the query
            // field of this instance is not safe to run again once a call has returned.
            roomSQLiteQuery.release();
        }
    }

    /**
     * Serves kind 2 and maps rows exactly as loadEvents does, column by column, including the
     * activityDetection check. A change to any one column's handling has to be made in all four
     * paths, or results will differ by kind.
     */
    private final List loadEventsCopy() {
        EventDao eventDao_Impl = this.database;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        // Opens the cursor the same way as loadEvents: it casts db, runs the stored query and
        // skips the in-memory copy.
        Cursor cursor = DBUtil.query((MiridexSDKDatabase_Impl) eventDao_Impl.db, roomSQLiteQuery, false);
        try {
            // Resolves all 44 column indexes up front. Any missing name throws before the loop,
            // and the finally block still releases the query.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int tripIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int timezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int locationTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationTimestamp");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int bearingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearing");
            int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
            int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
            int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
            int severityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "severity");
            int crashConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashConfidence");
            int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
            int sensorDataUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorDataUrl");
            int motTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "motType");
            int motOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "motOrigin");
            int deviceStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceStatus");
            int isChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCharging");
            int isUsbChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUsbCharging");
            int isAcChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAcCharging");
            int batteryLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryLevel");
            int isForegroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isForeground");
            int crashEventPropsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashEventProps");
            int eventRelationIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventRelationIds");
            int deviceOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceOrientation");
            int activityDetectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityDetection");
            int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            int acknowledgementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "acknowledgement");
            int awarenessInfoGForceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "awarenessInfoGForce");
            int tripSnapshotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripSnapshots");
            int sensorSnapshotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorSnapshots");
            int calreTorInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calreTorInfo");
            int speedAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedAccuracy");
            int bearingAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearingAccuracy");
            int eventConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventConfidence");
            int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
            int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
            int syntheticIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synthetic");
            int reasonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reasons");
            int dataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataVersion");
            // Presized from the row count; an empty result leaves this list empty, and it is still
            // returned rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uuid = cursor.getString(uuidIndex);
                String tripId = cursor.isNull(tripIdIndex) ? null : cursor.getString(tripIdIndex);
                String userId = cursor.getString(userIdIndex);
                String timezone = cursor.getString(timezoneIndex);
                boolean synced = cursor.getInt(syncedIndex) != 0;
                int eventTypeValue = cursor.getInt(eventTypeIndex);
                Gson converterKey = Converters.JSON;
                EventType eventType = SDKEvent_EventTypes_CompanionKt.from(EventType.Companion, eventTypeValue);
                long timestamp = cursor.getLong(timestampIndex);
                Long locationTimestamp = cursor.isNull(locationTimestampIndex) ? null : Long.valueOf(cursor.getLong(locationTimestampIndex));
                double latitude = cursor.getDouble(latitudeIndex);
                double longitude = cursor.getDouble(longitudeIndex);
                double bearing = cursor.getDouble(bearingIndex);
                double altitude = cursor.getDouble(altitudeIndex);
                double horizontalAccuracy = cursor.getDouble(horizontalAccuracyIndex);
                double verticalAccuracy = cursor.getDouble(verticalAccuracyIndex);
                double severity = cursor.getDouble(severityIndex);
                // Required column passed to toCategory without a NULL guard, as in loadEvents.
                Category crashConfidence = Converters.toCategory(cursor.getInt(crashConfidenceIndex));
                double speed = cursor.getDouble(speedIndex);
                String sensorDataUrl = cursor.isNull(sensorDataUrlIndex) ? null : cursor.getString(sensorDataUrlIndex);
                Integer motTypeValue = cursor.isNull(motTypeIndex) ? null : Integer.valueOf(cursor.getInt(motTypeIndex));
                TransportMode motType = Converters.toSourceType(motTypeValue);
                Integer motOriginValue = cursor.isNull(motOriginIndex) ? null : Integer.valueOf(cursor.getInt(motOriginIndex));
                SaveMode motOrigin = Converters.toMotOrigin(motOriginValue);
                Integer deviceStatusValue = cursor.isNull(deviceStatusIndex) ? null : Integer.valueOf(cursor.getInt(deviceStatusIndex));
                int deviceStatus = Converters.toDisplayMode(deviceStatusValue);
                Integer isChargingValue = cursor.isNull(isChargingIndex) ? null : Integer.valueOf(cursor.getInt(isChargingIndex));
                Boolean isCharging = isChargingValue == null ? null : Boolean.valueOf(isChargingValue.intValue() != 0);
                Integer isUsbChargingValue = cursor.isNull(isUsbChargingIndex) ? null : Integer.valueOf(cursor.getInt(isUsbChargingIndex));
                Boolean isUsbCharging = isUsbChargingValue == null ? null : Boolean.valueOf(isUsbChargingValue.intValue() != 0);
                Integer isAcChargingValue = cursor.isNull(isAcChargingIndex) ? null : Integer.valueOf(cursor.getInt(isAcChargingIndex));
                Boolean isAcCharging = isAcChargingValue == null ? null : Boolean.valueOf(isAcChargingValue.intValue() != 0);
                Long batteryLevel = cursor.isNull(batteryLevelIndex) ? null : Long.valueOf(cursor.getLong(batteryLevelIndex));
                Integer isForegroundValue = cursor.isNull(isForegroundIndex) ? null : Integer.valueOf(cursor.getInt(isForegroundIndex));
                Boolean isForeground = isForegroundValue == null ? null : Boolean.valueOf(isForegroundValue.intValue() != 0);
                String crashEventPropsString = cursor.isNull(crashEventPropsIndex) ? null : cursor.getString(crashEventPropsIndex);
                // A NULL column yields null props without calling decryptMap; otherwise the stored
                // string is converted.
                HashMap crashEventProps = crashEventPropsString == null ? null : Converters.decryptMap(crashEventPropsString);
                List eventRelationIds = Converters.toListSafe(cursor.getString(eventRelationIdsIndex));
                Integer deviceOrientationValue = cursor.isNull(deviceOrientationIndex) ? null : Integer.valueOf(cursor.getInt(deviceOrientationIndex));
                DeviceOrientation deviceOrientation = Converters.toStatus(deviceOrientationValue);
                Integer activityDetectionValue = cursor.isNull(activityDetectionIndex) ? null : Integer.valueOf(cursor.getInt(activityDetectionIndex));
                ActivityDetection activityDetection = Converters.toEventType(activityDetectionValue);
                // As in loadEvents, one row without a mappable activityDetection aborts the entire
                // list for kind 2.
                if (activityDetection == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.miridex.sfarasdk.event.SDKEvent.ActivityDetection', but it was NULL.");
                }
                long created = cursor.getLong(createdIndex);
                Integer acknowledgementValue = cursor.isNull(acknowledgementIndex) ? null : Integer.valueOf(cursor.getInt(acknowledgementIndex));
                Acknowledgement acknowledgement = Converters.toReasonCode(acknowledgementValue);
                List awarenessInfoGForce = Converters.toPairList(cursor.getString(awarenessInfoGForceIndex));
                List tripSnapshots = Converters.tolist(cursor.getString(tripSnapshotsIndex));
                List sensorSnapshots = Converters.tolist(cursor.getString(sensorSnapshotsIndex));
                String calreTorInfoString = cursor.isNull(calreTorInfoIndex) ? null : cursor.getString(calreTorInfoIndex);
                CalreTorInfo calreTorInfo = Converters.toCalreTorInfo(calreTorInfoString);
                double speedAccuracy = cursor.getDouble(speedAccuracyIndex);
                double bearingAccuracy = cursor.getDouble(bearingAccuracyIndex);
                Integer eventConfidenceValue = cursor.isNull(eventConfidenceIndex) ? null : Integer.valueOf(cursor.getInt(eventConfidenceIndex));
                Category eventConfidence = Converters.toCategory(eventConfidenceValue);
                String payloadString = cursor.isNull(payloadIndex) ? null : cursor.getString(payloadIndex);
                JsonObject payload = Converters.toUnitInfo(payloadString);
                Integer sourceValue = cursor.isNull(sourceIndex) ? null : Integer.valueOf(cursor.getInt(sourceIndex));
                EventSource source = Converters.toPriority(sourceValue);
                boolean synthetic = cursor.getInt(syntheticIndex) != 0;
                int reasons = cursor.getInt(reasonsIndex);
                // Must keep the same 44-argument order as the other three paths, ending with
                // dataVersion read inline.
                Event tripEvent = new Event(uuid, tripId, userId, timezone, synced, eventType, timestamp, locationTimestamp, latitude, longitude, bearing, altitude, horizontalAccuracy, verticalAccuracy, severity, crashConfidence, speed, sensorDataUrl, motType, motOrigin, deviceStatus, isCharging, isUsbCharging, isAcCharging, batteryLevel, isForeground, crashEventProps, eventRelationIds, deviceOrientation, activityDetection, created, acknowledgement, awarenessInfoGForce, tripSnapshots, sensorSnapshots, calreTorInfo, speedAccuracy, bearingAccuracy, eventConfidence, payload, source, synthetic, reasons, cursor.getInt(dataVersionIndex));
                arrayList.add(tripEvent);
            }
            return arrayList;
        } finally {
            // Closes the cursor, then releases the query, on success and on every exception raised
            // inside try.
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Runs the stored query through the branch that kind selects and returns a List of Event,
     * typed as Object. Every branch ends by closing its cursor and releasing the query, so the
     * whole result is read in this one call.
     */
    @Override
    public final Object call() {
        // Copies the three fields into locals. Cases 0 and default use these locals directly,
        // while cases 1 and 2 reach the same fields through their helper methods.
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        EventDao eventDao_Impl = this.database;
        int kind = this.kind;
        // Every kind maps the query's rows to TripEvent entities.
        switch (kind) {
            // Case 0 maps rows inline instead of calling a helper. Its column reads, converters
            // and null rules match loadEvents exactly.
            case 0: {
                // The cursor is opened before try, so if this query call itself throws, no cursor
                // exists and this branch's finally block does not run.
                Cursor cursor = DBUtil.query((MiridexSDKDatabase_Impl) eventDao_Impl.db, roomSQLiteQuery, false);
                try {
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int tripIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripId");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int timezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int locationTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationTimestamp");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int bearingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearing");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
                    int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
                    int severityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "severity");
                    int crashConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashConfidence");
                    int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int sensorDataUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorDataUrl");
                    int motTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "motType");
                    int motOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "motOrigin");
                    int deviceStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceStatus");
                    int isChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCharging");
                    int isUsbChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUsbCharging");
                    int isAcChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAcCharging");
                    int batteryLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryLevel");
                    int isForegroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isForeground");
                    int crashEventPropsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashEventProps");
                    int eventRelationIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventRelationIds");
                    int deviceOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceOrientation");
                    int activityDetectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityDetection");
                    int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int acknowledgementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "acknowledgement");
                    int awarenessInfoGForceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "awarenessInfoGForce");
                    int tripSnapshotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripSnapshots");
                    int sensorSnapshotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorSnapshots");
                    int calreTorInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calreTorInfo");
                    int speedAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedAccuracy");
                    int bearingAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearingAccuracy");
                    int eventConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventConfidence");
                    int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int syntheticIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synthetic");
                    int reasonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reasons");
                    int dataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataVersion");
                    // Presized to the row count. As in the helpers, an empty result returns an
                    // empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    // Visits each row once, starting from the position before the first row.
                    while (cursor.moveToNext()) {
                        String uuid = cursor.getString(uuidIndex);
                        String tripId = cursor.isNull(tripIdIndex) ? null : cursor.getString(tripIdIndex);
                        String userId = cursor.getString(userIdIndex);
                        String timezone = cursor.getString(timezoneIndex);
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        int eventTypeValue = cursor.getInt(eventTypeIndex);
                        Gson converterKey = Converters.JSON;
                        EventType eventType = SDKEvent_EventTypes_CompanionKt.from(EventType.Companion, eventTypeValue);
                        long timestamp = cursor.getLong(timestampIndex);
                        Long locationTimestamp = cursor.isNull(locationTimestampIndex) ? null : Long.valueOf(cursor.getLong(locationTimestampIndex));
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        double bearing = cursor.getDouble(bearingIndex);
                        double altitude = cursor.getDouble(altitudeIndex);
                        double horizontalAccuracy = cursor.getDouble(horizontalAccuracyIndex);
                        double verticalAccuracy = cursor.getDouble(verticalAccuracyIndex);
                        double severity = cursor.getDouble(severityIndex);
                        Category crashConfidence = Converters.toCategory(cursor.getInt(crashConfidenceIndex));
                        double speed = cursor.getDouble(speedIndex);
                        String sensorDataUrl = cursor.isNull(sensorDataUrlIndex) ? null : cursor.getString(sensorDataUrlIndex);
                        Integer motTypeValue = cursor.isNull(motTypeIndex) ? null : Integer.valueOf(cursor.getInt(motTypeIndex));
                        TransportMode motType = Converters.toSourceType(motTypeValue);
                        Integer motOriginValue = cursor.isNull(motOriginIndex) ? null : Integer.valueOf(cursor.getInt(motOriginIndex));
                        SaveMode motOrigin = Converters.toMotOrigin(motOriginValue);
                        Integer deviceStatusValue = cursor.isNull(deviceStatusIndex) ? null : Integer.valueOf(cursor.getInt(deviceStatusIndex));
                        int deviceStatus = Converters.toDisplayMode(deviceStatusValue);
                        Integer isChargingValue = cursor.isNull(isChargingIndex) ? null : Integer.valueOf(cursor.getInt(isChargingIndex));
                        Boolean isCharging = isChargingValue == null ? null : Boolean.valueOf(isChargingValue.intValue() != 0);
                        Integer isUsbChargingValue = cursor.isNull(isUsbChargingIndex) ? null : Integer.valueOf(cursor.getInt(isUsbChargingIndex));
                        Boolean isUsbCharging = isUsbChargingValue == null ? null : Boolean.valueOf(isUsbChargingValue.intValue() != 0);
                        Integer isAcChargingValue = cursor.isNull(isAcChargingIndex) ? null : Integer.valueOf(cursor.getInt(isAcChargingIndex));
                        Boolean isAcCharging = isAcChargingValue == null ? null : Boolean.valueOf(isAcChargingValue.intValue() != 0);
                        Long batteryLevel = cursor.isNull(batteryLevelIndex) ? null : Long.valueOf(cursor.getLong(batteryLevelIndex));
                        Integer isForegroundValue = cursor.isNull(isForegroundIndex) ? null : Integer.valueOf(cursor.getInt(isForegroundIndex));
                        Boolean isForeground = isForegroundValue == null ? null : Boolean.valueOf(isForegroundValue.intValue() != 0);
                        String crashEventPropsString = cursor.isNull(crashEventPropsIndex) ? null : cursor.getString(crashEventPropsIndex);
                        // As in the other paths, decryptMap only ever receives a non-null string.
                        HashMap crashEventProps = crashEventPropsString == null ? null : Converters.decryptMap(crashEventPropsString);
                        List eventRelationIds = Converters.toListSafe(cursor.getString(eventRelationIdsIndex));
                        Integer deviceOrientationValue = cursor.isNull(deviceOrientationIndex) ? null : Integer.valueOf(cursor.getInt(deviceOrientationIndex));
                        DeviceOrientation deviceOrientation = Converters.toStatus(deviceOrientationValue);
                        Integer activityDetectionValue = cursor.isNull(activityDetectionIndex) ? null : Integer.valueOf(cursor.getInt(activityDetectionIndex));
                        ActivityDetection activityDetection = Converters.toEventType(activityDetectionValue);
                        // Any row whose activityDetection converts to null ends case 0 with an
                        // IllegalStateException, and no partial list is returned.
                        if (activityDetection == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.miridex.sfarasdk.event.SDKEvent.ActivityDetection', but it was NULL.");
                        }
                        long created = cursor.getLong(createdIndex);
                        Integer acknowledgementValue = cursor.isNull(acknowledgementIndex) ? null : Integer.valueOf(cursor.getInt(acknowledgementIndex));
                        Acknowledgement acknowledgement = Converters.toReasonCode(acknowledgementValue);
                        List awarenessInfoGForce = Converters.toPairList(cursor.getString(awarenessInfoGForceIndex));
                        List tripSnapshots = Converters.tolist(cursor.getString(tripSnapshotsIndex));
                        List sensorSnapshots = Converters.tolist(cursor.getString(sensorSnapshotsIndex));
                        String calreTorInfoString = cursor.isNull(calreTorInfoIndex) ? null : cursor.getString(calreTorInfoIndex);
                        CalreTorInfo calreTorInfo = Converters.toCalreTorInfo(calreTorInfoString);
                        double speedAccuracy = cursor.getDouble(speedAccuracyIndex);
                        double bearingAccuracy = cursor.getDouble(bearingAccuracyIndex);
                        Integer eventConfidenceValue = cursor.isNull(eventConfidenceIndex) ? null : Integer.valueOf(cursor.getInt(eventConfidenceIndex));
                        Category eventConfidence = Converters.toCategory(eventConfidenceValue);
                        String payloadString = cursor.isNull(payloadIndex) ? null : cursor.getString(payloadIndex);
                        JsonObject payload = Converters.toUnitInfo(payloadString);
                        Integer sourceValue = cursor.isNull(sourceIndex) ? null : Integer.valueOf(cursor.getInt(sourceIndex));
                        EventSource source = Converters.toPriority(sourceValue);
                        boolean synthetic = cursor.getInt(syntheticIndex) != 0;
                        int reasons = cursor.getInt(reasonsIndex);
                        // Builds the Event with the same positional arguments as in the helpers;
                        // dataVersion is read last, straight from the cursor.
                        Event tripEvent = new Event(uuid, tripId, userId, timezone, synced, eventType, timestamp, locationTimestamp, latitude, longitude, bearing, altitude, horizontalAccuracy, verticalAccuracy, severity, crashConfidence, speed, sensorDataUrl, motType, motOrigin, deviceStatus, isCharging, isUsbCharging, isAcCharging, batteryLevel, isForeground, crashEventProps, eventRelationIds, deviceOrientation, activityDetection, created, acknowledgement, awarenessInfoGForce, tripSnapshots, sensorSnapshots, calreTorInfo, speedAccuracy, bearingAccuracy, eventConfidence, payload, source, synthetic, reasons, cursor.getInt(dataVersionIndex));
                        arrayList.add(tripEvent);
                    }
                    // Returns after finally has run, so the cursor is closed and the query
                    // released by the time the caller sees the list.
                    return arrayList;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            }
            // kind 1 delegates to loadEvents, which performs its own query, close and release, so
            // nothing further happens here.
            case 1:
                return loadEvents();
            // kind 2 delegates to loadEventsCopy, which produces the same mapping with its own
            // cursor lifecycle.
            case 2:
                return loadEventsCopy();
            // Any kind other than 0, 1 or 2, for example 3 or -1, lands here and gets the same
            // inline mapping as case 0. No value of kind is ever rejected.
            default: {
                // Opened before try, as in case 0. Only failures after this line reach the
                // close-and-release block.
                Cursor cursor = DBUtil.query((MiridexSDKDatabase_Impl) eventDao_Impl.db, roomSQLiteQuery, false);
                try {
                    // If the query's result lacks any of these names, the default branch fails
                    // here before building anything.
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int tripIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripId");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int timezoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int eventTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int locationTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationTimestamp");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int bearingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearing");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int horizontalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "horizontalAccuracy");
                    int verticalAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "verticalAccuracy");
                    int severityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "severity");
                    int crashConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashConfidence");
                    int speedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
                    int sensorDataUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorDataUrl");
                    int motTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "motType");
                    int motOriginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "motOrigin");
                    int deviceStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceStatus");
                    int isChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isCharging");
                    int isUsbChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUsbCharging");
                    int isAcChargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAcCharging");
                    int batteryLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryLevel");
                    int isForegroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isForeground");
                    int crashEventPropsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashEventProps");
                    int eventRelationIdsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventRelationIds");
                    int deviceOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceOrientation");
                    int activityDetectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityDetection");
                    int createdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created");
                    int acknowledgementIndex = CursorUtil.getColumnIndexOrThrow(cursor, "acknowledgement");
                    int awarenessInfoGForceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "awarenessInfoGForce");
                    int tripSnapshotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripSnapshots");
                    int sensorSnapshotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorSnapshots");
                    int calreTorInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calreTorInfo");
                    int speedAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedAccuracy");
                    int bearingAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bearingAccuracy");
                    int eventConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventConfidence");
                    int payloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    int syntheticIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synthetic");
                    int reasonsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reasons");
                    int dataVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dataVersion");
                    // Sized from getCount() so the loop can append every row without the list
                    // growing.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String uuid = cursor.getString(uuidIndex);
                        String tripId = cursor.isNull(tripIdIndex) ? null : cursor.getString(tripIdIndex);
                        String userId = cursor.getString(userIdIndex);
                        String timezone = cursor.getString(timezoneIndex);
                        boolean synced = cursor.getInt(syncedIndex) != 0;
                        int eventTypeValue = cursor.getInt(eventTypeIndex);
                        Gson converterKey = Converters.JSON;
                        EventType eventType = SDKEvent_EventTypes_CompanionKt.from(EventType.Companion, eventTypeValue);
                        long timestamp = cursor.getLong(timestampIndex);
                        Long locationTimestamp = cursor.isNull(locationTimestampIndex) ? null : Long.valueOf(cursor.getLong(locationTimestampIndex));
                        double latitude = cursor.getDouble(latitudeIndex);
                        double longitude = cursor.getDouble(longitudeIndex);
                        double bearing = cursor.getDouble(bearingIndex);
                        double altitude = cursor.getDouble(altitudeIndex);
                        double horizontalAccuracy = cursor.getDouble(horizontalAccuracyIndex);
                        double verticalAccuracy = cursor.getDouble(verticalAccuracyIndex);
                        double severity = cursor.getDouble(severityIndex);
                        Category crashConfidence = Converters.toCategory(cursor.getInt(crashConfidenceIndex));
                        double speed = cursor.getDouble(speedIndex);
                        String sensorDataUrl = cursor.isNull(sensorDataUrlIndex) ? null : cursor.getString(sensorDataUrlIndex);
                        Integer motTypeValue = cursor.isNull(motTypeIndex) ? null : Integer.valueOf(cursor.getInt(motTypeIndex));
                        TransportMode motType = Converters.toSourceType(motTypeValue);
                        Integer motOriginValue = cursor.isNull(motOriginIndex) ? null : Integer.valueOf(cursor.getInt(motOriginIndex));
                        SaveMode motOrigin = Converters.toMotOrigin(motOriginValue);
                        Integer deviceStatusValue = cursor.isNull(deviceStatusIndex) ? null : Integer.valueOf(cursor.getInt(deviceStatusIndex));
                        int deviceStatus = Converters.toDisplayMode(deviceStatusValue);
                        Integer isChargingValue = cursor.isNull(isChargingIndex) ? null : Integer.valueOf(cursor.getInt(isChargingIndex));
                        Boolean isCharging = isChargingValue == null ? null : Boolean.valueOf(isChargingValue.intValue() != 0);
                        Integer isUsbChargingValue = cursor.isNull(isUsbChargingIndex) ? null : Integer.valueOf(cursor.getInt(isUsbChargingIndex));
                        Boolean isUsbCharging = isUsbChargingValue == null ? null : Boolean.valueOf(isUsbChargingValue.intValue() != 0);
                        Integer isAcChargingValue = cursor.isNull(isAcChargingIndex) ? null : Integer.valueOf(cursor.getInt(isAcChargingIndex));
                        Boolean isAcCharging = isAcChargingValue == null ? null : Boolean.valueOf(isAcChargingValue.intValue() != 0);
                        Long batteryLevel = cursor.isNull(batteryLevelIndex) ? null : Long.valueOf(cursor.getLong(batteryLevelIndex));
                        Integer isForegroundValue = cursor.isNull(isForegroundIndex) ? null : Integer.valueOf(cursor.getInt(isForegroundIndex));
                        Boolean isForeground = isForegroundValue == null ? null : Boolean.valueOf(isForegroundValue.intValue() != 0);
                        String crashEventPropsString = cursor.isNull(crashEventPropsIndex) ? null : cursor.getString(crashEventPropsIndex);
                        HashMap crashEventProps = crashEventPropsString == null ? null : Converters.decryptMap(crashEventPropsString);
                        List eventRelationIds = Converters.toListSafe(cursor.getString(eventRelationIdsIndex));
                        Integer deviceOrientationValue = cursor.isNull(deviceOrientationIndex) ? null : Integer.valueOf(cursor.getInt(deviceOrientationIndex));
                        DeviceOrientation deviceOrientation = Converters.toStatus(deviceOrientationValue);
                        Integer activityDetectionValue = cursor.isNull(activityDetectionIndex) ? null : Integer.valueOf(cursor.getInt(activityDetectionIndex));
                        ActivityDetection activityDetection = Converters.toEventType(activityDetectionValue);
                        // The same required-value rule holds in the default branch: a null
                        // activityDetection fails the whole call.
                        if (activityDetection == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.miridex.sfarasdk.event.SDKEvent.ActivityDetection', but it was NULL.");
                        }
                        long created = cursor.getLong(createdIndex);
                        Integer acknowledgementValue = cursor.isNull(acknowledgementIndex) ? null : Integer.valueOf(cursor.getInt(acknowledgementIndex));
                        Acknowledgement acknowledgement = Converters.toReasonCode(acknowledgementValue);
                        List awarenessInfoGForce = Converters.toPairList(cursor.getString(awarenessInfoGForceIndex));
                        List tripSnapshots = Converters.tolist(cursor.getString(tripSnapshotsIndex));
                        List sensorSnapshots = Converters.tolist(cursor.getString(sensorSnapshotsIndex));
                        String calreTorInfoString = cursor.isNull(calreTorInfoIndex) ? null : cursor.getString(calreTorInfoIndex);
                        CalreTorInfo calreTorInfo = Converters.toCalreTorInfo(calreTorInfoString);
                        double speedAccuracy = cursor.getDouble(speedAccuracyIndex);
                        double bearingAccuracy = cursor.getDouble(bearingAccuracyIndex);
                        Integer eventConfidenceValue = cursor.isNull(eventConfidenceIndex) ? null : Integer.valueOf(cursor.getInt(eventConfidenceIndex));
                        Category eventConfidence = Converters.toCategory(eventConfidenceValue);
                        String payloadString = cursor.isNull(payloadIndex) ? null : cursor.getString(payloadIndex);
                        JsonObject payload = Converters.toUnitInfo(payloadString);
                        Integer sourceValue = cursor.isNull(sourceIndex) ? null : Integer.valueOf(cursor.getInt(sourceIndex));
                        EventSource source = Converters.toPriority(sourceValue);
                        boolean synthetic = cursor.getInt(syntheticIndex) != 0;
                        int reasons = cursor.getInt(reasonsIndex);
                        // The argument order must stay identical to the other three paths so that
                        // every kind yields the same Event fields.
                        Event tripEvent = new Event(uuid, tripId, userId, timezone, synced, eventType, timestamp, locationTimestamp, latitude, longitude, bearing, altitude, horizontalAccuracy, verticalAccuracy, severity, crashConfidence, speed, sensorDataUrl, motType, motOrigin, deviceStatus, isCharging, isUsbCharging, isAcCharging, batteryLevel, isForeground, crashEventProps, eventRelationIds, deviceOrientation, activityDetection, created, acknowledgement, awarenessInfoGForce, tripSnapshots, sensorSnapshots, calreTorInfo, speedAccuracy, bearingAccuracy, eventConfidence, payload, source, synthetic, reasons, cursor.getInt(dataVersionIndex));
                        arrayList.add(tripEvent);
                    }
                    // The list of events for the default branch; finally closes the cursor before
                    // control returns to the caller.
                    return arrayList;
                } finally {
                    // Closes the cursor on both normal return and exception.
                    cursor.close();
                    // Hands the query back to Room's pool; after this point the query object
                    // belongs to the pool, not to this instance.
                    roomSQLiteQuery.release();
                }
            }
        }
    }
}
