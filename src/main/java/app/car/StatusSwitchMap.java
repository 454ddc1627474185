/*
 * Builds a table indexed by Status ordinal in which ordinals 0 to 6 map to cases 1 to 7, so
 * ordinal 3 becomes case 4. Slots for any ordinals past 6 stay 0, and the array length equals the
 * number of Status values.
 */
package app.car;

import status.Status;

// Maps status ordinals to switch case indices.
public abstract class StatusSwitchMap
{
    public static final int[] $SwitchMap$status$Status;

    static
    {
        int[] map = new int[Status.values().length];
        try
        {
            map[0] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[1] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[2] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[3] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[4] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[5] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[6] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$status$Status = map;
    }
}
