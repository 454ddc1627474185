package app.car;

import trip.model.EventType;

// Switch labels of the MOT resolver's event handling (SuspendTask mode 2): location updates are
// buffered for the cloud's decision (1), a MOT event records the final mode (2).
public abstract class MotResolverEventMapping {
    public static final int[] $SwitchMap$trip$model$EventType;

    static {
        int[] mapping = new int[EventType.values().length];
        mapping[EventType.LOCATION_UPDATE.ordinal()] = 1;
        mapping[EventType.MOT.ordinal()] = 2;
        $SwitchMap$trip$model$EventType = mapping;
    }
}
