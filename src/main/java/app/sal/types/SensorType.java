/*
 * Sensor kinds named by a string and numbered by a SALJNI value, created in textual order with
 * static blocks interleaved.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class SensorType {
    static
    {
        SALJNI.SENSORS_NONE_get();
    }
    /**
     * Each constant reads its value during class initialisation; an exception from any getter
     * stops the class from loading, and later uses throw NoClassDefFoundError.
     */
    public static final SensorType CORRECTED_ACCELEROMETER = new SensorType("CORRECTED_ACCELEROMETER", SALJNI.CORRECTED_ACCELEROMETER_get());
    public static final SensorType RAW_ACCELEROMETER = new SensorType("RAW_ACCELEROMETER", SALJNI.RAW_ACCELEROMETER_get());
    public static final SensorType GYROSCOPE = new SensorType("GYROSCOPE_SENSOR", SALJNI.GYROSCOPE_SENSOR_get());
    public static final SensorType MAGNETOMETER = new SensorType("MAGNETOMETER_SENSOR", SALJNI.MAGNETOMETER_SENSOR_get());
    public static final SensorType GPS = new SensorType("GPS_SENSOR", SALJNI.GPS_SENSOR_get());
    public static final SensorType NATIVE_ACTIVITY_MONITOR = new SensorType("NATIVE_ACTIVITY_MONITOR", SALJNI.NATIVE_ACTIVITY_MONITOR_get());
    static
    {
        SALJNI.PROXIMITY_MONITOR_SENSOR_get();
        SALJNI.MOTION_MONITOR_SENSOR_get();
    }
    public static final SensorType SCREEN_ON_OFF = new SensorType("SCREEN_ON_OFF", SALJNI.SCREEN_ON_OFF_get());
    public static final SensorType BAROMETRIC_PRESSURE = new SensorType("BAROMETRIC_PRESSURE_SENSOR", SALJNI.BAROMETRIC_PRESSURE_SENSOR_get());
    public final int value;
    public final String name;

    public String toString()
    {
        return name;
    }

    /**
     * Because equals is not overridden, equality is by identity, so compare the value fields to
     * match sensors by number.
     */
    public SensorType(String name, int value)
    {
        this.name = name;
        this.value = value;
    }
}
