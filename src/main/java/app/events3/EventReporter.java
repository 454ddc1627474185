/*
 * Builds CrashEventRecord events and hands them to TripEventDispatcher. reportEvent sets the start
 * time and retry count. For POSSIBLE_TRIP_START alone, it also adds an extras map that says which
 * sensor slots and capabilities are present. It then calls dispatchEvent, which stamps the last
 * stored location on the record before dispatching. reportSosEvent takes its location from the
 * caller instead of the store and dispatches directly. All three reporting methods are static, so
 * reporting never goes through the lazily built singleton.
 */
package app.events3;

import app.car.SdkSettings;

import app.car.SdkCore;

import app.car.Capabilities;

import trip.model.EventType;

import app.events3.TripEventDispatcher;

import kotlin.text.StringsKt;

import android.location.Location;

import app.sensor.events.LocationSensorController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.SortedSet;

import app.car.Capability;

import kotlin.collections.CollectionsKt;

import app.calretor.event.CrashEventRecord;

public final class EventReporter {
    /**
     * Volatile so that a thread that skips the lock in getInstance still sees a fully built
     * object.
     */
    public static volatile EventReporter instance;
    public static final Object lock = new Object();

    public static EventReporter getInstance() {
        // Double-checked locking: the outer test avoids taking the lock once the object exists,
        // and the inner test stops two threads that both saw null from creating two objects.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    public static void reportEvent(EventType type, long startTime, int retryCount) {
        String obj;
        String obj2;
        CrashEventRecord crashEventRecord = new CrashEventRecord(type);
        crashEventRecord.startTime = startTime;
        EventType eventType = EventType.POSSIBLE_TRIP_START;
        // Stays null unless some sensor slot is missing, so unavailableSensors is left out when
        // all five slots are present and for every other event type.
        String str = null;
        if (type == eventType) {
            Map linkedHashMap = new LinkedHashMap();
            Capabilities capabilities = SdkSettings.INSTANCE.buildReasonSets();
            SdkCore.Companion.getInstance().getClass();
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            LinkedHashSet linkedHashSet2 = new LinkedHashSet();
            // Each slot 1 to 5 lands in exactly one of the two sets. These are fixed numbers, not
            // SensorType ordinals. LinkedHashSet keeps probe order, e.g. sensors 1 and 4 present
            // give "[1, 4]" before the StringsKt.replace calls.
            if (SdkCore.hasSensor(1)) {
                linkedHashSet.add(1);
            } else {
                linkedHashSet2.add(1);
            }
            if (SdkCore.hasSensor(10)) {
                linkedHashSet.add(2);
            } else {
                linkedHashSet2.add(2);
            }
            if (SdkCore.hasSensor(4)) {
                linkedHashSet.add(3);
            } else {
                linkedHashSet2.add(3);
            }
            if (SdkCore.hasSensor(2)) {
                linkedHashSet.add(4);
            } else {
                linkedHashSet2.add(4);
            }
            if (SdkCore.hasSensor(6)) {
                linkedHashSet.add(5);
            } else {
                linkedHashSet2.add(5);
            }
            // Both lists are written without brackets, so "[1, 4]" becomes "1, 4". An empty set
            // gives null, which keeps its key out of the map.
            if (!linkedHashSet.isEmpty()) {
                obj = linkedHashSet.toString();
                obj2 = StringsKt.replace(StringsKt.replace(obj, "[", "", false), "]", "", false);
            } else {
                obj2 = null;
            }
            if (!linkedHashSet2.isEmpty()) {
                obj = linkedHashSet2.toString();
                str = StringsKt.replace(StringsKt.replace(obj, "[", "", false), "]", "", false);
            }
            // Capabilities are reported by ordinal, in the sorted set's iteration order. For
            // example, a set holding the constants with ordinals 0 and 3 gives "0, 3".
            SortedSet sortedSet = capabilities.enabledCapabilities;
            String k;
            if (sortedSet.isEmpty()) {
                k = null;
            } else {
                // Presized to the set's own size, which collectionSizeOrDefault returns because a
                // SortedSet is a Collection.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedSet, 10));
                Iterator it = sortedSet.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((Capability) it.next()).ordinal()));
                }
                String obj3 = arrayList.toString();
                k = StringsKt.replace(StringsKt.replace(obj3, "[", "", false), "]", "", false);
            }
            sortedSet = capabilities.disabledCapabilities;
            String k2;
            if (sortedSet.isEmpty()) {
                k2 = null;
            } else {
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedSet, 10));
                Iterator it2 = sortedSet.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(Integer.valueOf(((Capability) it2.next()).ordinal()));
                }
                String obj4 = arrayList2.toString();
                k2 = StringsKt.replace(StringsKt.replace(obj4, "[", "", false), "]", "", false);
            }
            // Only non-null lists become entries, and LinkedHashMap keeps the order they are put
            // in. Each sensor slot lands in one of the two sets, so at least one sensor key is
            // always present, and the map holds one to four keys.
            if (k != null) {
                linkedHashMap.put("enabledCapabilities", k);
            }
            if (k2 != null) {
                linkedHashMap.put("disabledCapabilities", k2);
            }
            if (obj2 != null) {
                linkedHashMap.put("availableSensors", obj2);
            }
            if (str != null) {
                linkedHashMap.put("unavailableSensors", str);
            }
            crashEventRecord.extras = linkedHashMap;
        }
        // Set for every event type, whether or not the extras branch ran.
        crashEventRecord.retryCount = retryCount;
        dispatchEvent(crashEventRecord);
    }

    public static void dispatchEvent(CrashEventRecord crashEventRecord) {
        // Reads the store's last location. A null result is allowed and gives locationTime 0.
        Location fetchLocation = LocationSensorController.get().locationSensor.getStore().getLastLocation();
        crashEventRecord.locationTime = fetchLocation != null ? fetchLocation.getTime() : 0L;
        crashEventRecord.updateLocation(fetchLocation);
        TripEventDispatcher.getInstance().dispatch(crashEventRecord);
    }

    public static void reportSosEvent(Location location) {
        // The start time is taken now rather than from the caller. isMoving false and
        // maxAcceleration 1.0 are fixed for every SOS record.
        CrashEventRecord crashEventRecord = new CrashEventRecord(EventType.SOS);
        crashEventRecord.startTime = System.currentTimeMillis();
        // Uses the caller's location instead of the store, so a null argument gives locationTime
        // 0.
        crashEventRecord.locationTime = location != null ? location.getTime() : 0L;
        crashEventRecord.isMoving = false;
        crashEventRecord.maxAcceleration = 1.0d;
        crashEventRecord.updateLocation(location);
        TripEventDispatcher.getInstance().dispatch(crashEventRecord);
    }
}
