package app.car;

import app.event.EventTypes;
import com.miridex.sfarasdk.event.SDKEvent$EventTypes$Companion;

// Switch labels for EventTypes ordinals.
public abstract class EventTypeSwitchMapping {
    public static final int[] $SwitchMap$app$event$EventTypes;

    static {
        // Slots that are never written stay 0, which matches no case label and falls to default.
        int[] mapping = new int[EventTypes.values().length];
        try {
            SDKEvent$EventTypes$Companion companion = EventTypes.Companion;
            // Ordinals are fixed numbers, so reordering EventTypes changes which constant gets
            // which label. A NoSuchFieldError leaves that slot at 0.
            mapping[36] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SDKEvent$EventTypes$Companion companion = EventTypes.Companion;
            mapping[19] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SDKEvent$EventTypes$Companion companion = EventTypes.Companion;
            mapping[37] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SDKEvent$EventTypes$Companion companion = EventTypes.Companion;
            mapping[38] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SDKEvent$EventTypes$Companion companion = EventTypes.Companion;
            mapping[39] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$event$EventTypes = mapping;
    }
}
