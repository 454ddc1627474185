/*
 * Transport types numbered by creation order from UNKNOWN 0 to BOAT 7, with fromValue mapping a
 * number back to its constant.
 */
package app.sal.types;

public final class MotType {
    public static final MotType UNKNOWN = new MotType("SAL_MOT_TYPE_UNKNOWN");
    public static final MotType CAR = new MotType("SAL_MOT_TYPE_CAR");
    public static final MotType BIKE = new MotType("SAL_MOT_TYPE_BIKE");
    public static final MotType TRAIN = new MotType("SAL_MOT_TYPE_TRAIN");
    public static final MotType AIRPLANE = new MotType("SAL_MOT_TYPE_AIRPLANE");
    public static final MotType SCOOTER = new MotType("SAL_MOT_TYPE_SCOOTER");
    public static final MotType MOTORCYCLE = new MotType("SAL_MOT_TYPE_MOTORCYCLE");
    public static final MotType BOAT = new MotType("SAL_MOT_TYPE_BOAT");
    public static final MotType VALUES[] = {
            UNKNOWN, CAR, BIKE, TRAIN, AIRPLANE, SCOOTER, MOTORCYCLE, BOAT
    };
    public final int ordinal;
    public final String name;
    /**
     * Initialised after the constants, which were numbered from the default 0; this line resets
     * the counter to 0.
     */
    public static int nextOrdinal = 0;

    public String toString()
    {
        return name;
    }

    public MotType(String name)
    {
        this.name = name;
        ordinal = nextOrdinal++;
    }

    public static MotType fromValue(int value)
    {
        // Since each ordinal matches its index, this fast path answers every value from 0 to 7;
        // for example fromValue(2) gives BIKE.
        if(value < VALUES.length && value >= 0 && VALUES[value].ordinal == value)
            return VALUES[value];
        // The linear scan runs only if an index and its ordinal disagree.
        MotType values[] = VALUES;
        for(int index = 0; index < values.length; index++)
        {
            MotType motionType = values[index];
            if(motionType.ordinal == value)
                return motionType;
        }

        // Any value outside the list, such as -1 or 8, throws.
        throw new IllegalArgumentException((new StringBuilder("No enum ")).append(MotType.class).append(" with value ").append(value).toString());
    }
}
