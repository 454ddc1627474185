/*
 * Holds shared event-handling state: a buffer and a queue of CrashEventRecord, the event types
 * treated as critical, a HandlingType state that starts at NONE, and a started flag.
 */
package app.events3;

import app.calretor.event.CrashEventRecord;
import trip.model.EventType;

import app.sal.types.HandlingType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventStateHolder {
    public static volatile EventStateHolder instance;
    public static final Object lock = new Object();
    public final ArrayList<CrashEventRecord> eventBuffer = new ArrayList(10);
    public final ArrayList<CrashEventRecord> eventQueue = new ArrayList(10);
    public final List criticalEventTypes = kotlin.collections.CollectionsKt.listOf(new EventType[]{EventType.ANOMALY, EventType.IMPACT, EventType.HARD_TURN, EventType.HARD_BRAKE, EventType.RAPID_ACCELERATION});
    public HandlingType state = HandlingType.NONE;
    public boolean started = false;

    /**
     * True only when every bit of flag is set in the value. Value 6 with flag 2 gives true; with
     * flag 3, 6&3 is 2, so the result is false.
     */
    public static boolean hasFlag(long hasFlag, int flag) {
        return (hasFlag & flag) == flag;
    }
}
