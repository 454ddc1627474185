/*
 * Enum-like detection states numbered by creation order, with fromValue mapping a number back to
 * its constant.
 */
package app.sal.types;

public final class DeviceDetection {
    public static final DeviceDetection UNKNOWN = new DeviceDetection("DEVICE_DETECTION_UNKNOWN");
    public static final DeviceDetection CYCLING = new DeviceDetection("DEVICE_DETECTION_CYCLING");
    public static final DeviceDetection WALKING = new DeviceDetection("DEVICE_DETECTION_WALKING");

    /**
     * Creation order fixes the values: UNKNOWN 0, CYCLING 1, WALKING 2, RUNNING 3, CARMODE 4,
     * NO_MOVEMENT 5, CAR_AND_STATIONARY 6; the first three are reused, not rebuilt.
     */
    public static final DeviceDetection[] VALUES = {
            UNKNOWN,
            CYCLING,
            WALKING,
            new DeviceDetection("DEVICE_DETECTION_RUNNING"),
            new DeviceDetection("DEVICE_DETECTION_CARMODE"),
            new DeviceDetection("DEVICE_DETECTION_NO_MOVEMENT"),
            new DeviceDetection("DEVICE_DETECTION_CAR_AND_STATIONARY")
    };

    public static final DeviceDetection CARMODE = VALUES[4];
    public static final DeviceDetection NO_MOVEMENT = VALUES[5];

    public final int value;

    public final String name;

    /**
     * Static fields start at 0 and initialisers run in order, so the constants above are numbered
     * from 0 and this line then resets the counter.
     */
    public static int nextOrdinal = 0;

    public String toString()
    {
        return name;
    }

    public DeviceDetection(String name) {
        this.name = name;
        value = nextOrdinal++;
    }

    public static DeviceDetection fromValue(int value)
    {
        // Fast path: when the array index holds the matching value, return without scanning.
        // Example: fromValue(4) returns CARMODE here.
        if(value < VALUES.length && value >= 0 && VALUES[value].value == value)
            return VALUES[value];
        DeviceDetection[] values = VALUES;
        for(int index = 0; index < values.length; index++)
        {
            DeviceDetection device = values[index];
            if(device.value == value)
                return device;
        }

        // Reached only when no entry matches, for example -1 or 7.
        throw new IllegalArgumentException((new StringBuilder("No enum ")).append(DeviceDetection.class).append(" with value ").append(value).toString());
    }
}
