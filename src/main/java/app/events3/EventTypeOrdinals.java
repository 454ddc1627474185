/*
 * Maps EventType ordinals to small case numbers for a switch. Five ordinals get cases 1 to 5, and
 * every other entry stays 0.
 */
package app.events3;


import trip.model.EventType;

public abstract class EventTypeOrdinals {
    public static final int[] $EnumSwitchMapping$0;

    // Switch map over EventType; the ordinals are fixed at build time.
    static {
        // Sized to the enum's constant count and indexed by ordinal. Slots that are never set keep
        // the default 0.
        int[] ordinals = new int[EventType.values().length];
        try {
            EventType.Companion companion = EventType.Companion;
            // Each store sits in its own try, so a NoSuchFieldError in one leaves that slot at 0
            // and the remaining stores still run.
            ordinals[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EventType.Companion companion = EventType.Companion;
            ordinals[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EventType.Companion companion = EventType.Companion;
            ordinals[16] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EventType.Companion companion = EventType.Companion;
            ordinals[40] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EventType.Companion companion = EventType.Companion;
            ordinals[33] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = ordinals;
    }
}
