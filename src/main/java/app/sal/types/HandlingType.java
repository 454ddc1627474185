/*
 * Handling categories whose ordinals start from a value SALJNI supplies for NONE and rise by one
 * for each following constant; VALUES lists them in ordinal order.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class HandlingType {

    /**
     * Sets the counter one past the SALJNI value, so with value n, GENERAL_IN_MOTION gets n + 1
     * and PASSENGER_IN_MOTION gets n + 6.
     */
    public static final HandlingType NONE = new HandlingType(SALJNI.NO_HANDLING_get());

    public static final HandlingType GENERAL_IN_MOTION = new HandlingType("GENERAL_HANDLING_IN_MOTION");

    public static final HandlingType GENERAL_NO_MOTION = new HandlingType("GENERAL_HANDLING_NO_MOTION");

    public static final HandlingType DRIVER_NO_MOTION = new HandlingType("DRIVER_HANDLING_NO_MOTION");

    public static final HandlingType DRIVER_IN_MOTION = new HandlingType("DRIVER_HANDLING_IN_MOTION");

    public static final HandlingType PASSENGER_NO_MOTION = new HandlingType("PASSENGER_HANDLING_NO_MOTION");

    public static final HandlingType PASSENGER_IN_MOTION = new HandlingType("PASSENGER_HANDLING_IN_MOTION");

    public static final HandlingType VALUES[] = {
            NONE, GENERAL_IN_MOTION, GENERAL_NO_MOTION, DRIVER_NO_MOTION, DRIVER_IN_MOTION, PASSENGER_NO_MOTION, PASSENGER_IN_MOTION
    };
    public final int ordinal;

    public final String name;

    /**
     * Runs after the constants and resets the counter to 0 for any later construction.
     */
    public static int nextOrdinal = 0;

    public String toString()
    {
        return name;
    }

    public HandlingType(String name)
    {
        this.name = name;
        ordinal = nextOrdinal++;
    }

    public HandlingType(int ordinal)
    {
        name = "NO_HANDLING";
        this.ordinal = ordinal;
        nextOrdinal = ordinal + 1;
    }
}
