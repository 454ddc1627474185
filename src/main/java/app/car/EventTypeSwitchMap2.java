/*
 * Builds a table indexed by EventType ordinal: ordinal 32 maps to case 1, ordinal 22 to case 2,
 * and every other slot stays 0. The array length equals the number of EventType values.
 */
package app.car;

import trip.model.EventType;

// Maps event type ordinals to switch case indices.
public abstract class EventTypeSwitchMap2
{
    public static final int[] $SwitchMap$trip$model$EventType;

    static
    {
        int[] map = new int[EventType.values().length];
        try
        {
            map[32] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[22] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$trip$model$EventType = map;
    }
}
