/*
 * Builds a table, indexed by EventType ordinal, that turns five fixed ordinals into switch labels
 * 1 to 5.
 */
package app.car;

import trip.model.EventType;


// Switch labels for EventTypes ordinals.
public abstract class EventTypeSwitchMapping {
    public static final int[] $SwitchMap$trip$model$EventType;

    static {
        // The array is sized to the number of EventType constants. Ordinals not set below stay 0,
        // which matches none of the labels 1 to 5.
        int[] mapping = new int[EventType.values().length];
        try {
            EventType.Companion companion = EventType.Companion;
            // Each assignment sits in its own try, so a NoSuchFieldError leaves only that one
            // entry unset.
            mapping[36] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EventType.Companion companion = EventType.Companion;
            mapping[19] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EventType.Companion companion = EventType.Companion;
            mapping[37] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            EventType.Companion companion = EventType.Companion;
            mapping[38] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            EventType.Companion companion = EventType.Companion;
            mapping[39] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$trip$model$EventType = mapping;
    }
}
