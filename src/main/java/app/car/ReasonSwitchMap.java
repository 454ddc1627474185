/*
 * Builds a table indexed by EventReason ordinal: ordinal 1 maps to case 1, ordinal 2 to case 2,
 * and every other slot, including ordinal 0, stays 0.
 */
package app.car;

import trip.model.EventReason;

// Maps event reason ordinals to switch case indices.
public abstract class ReasonSwitchMap
{
    public static final int[] $SwitchMap$trip$model$EventReason;

    static
    {
        int[] map = new int[EventReason.values().length];
        try
        {
            map[1] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[2] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$trip$model$EventReason = map;
    }
}
