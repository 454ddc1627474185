/*
 * Named wrapper around an int read from SALJNI; toString returns the name.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class AndroidDeviceType {

    /**
     * Read during class initialisation, so an exception from SALJNI here stops the class from
     * loading.
     */
    public static final AndroidDeviceType ANDROID_DEVICE = new AndroidDeviceType("ANDROID_DEVICE", SALJNI.ANDROID_DEVICE_get());

    public final int value;
    public final String name;

    public AndroidDeviceType(String name, int value)
    {
        this.name = name;
        this.value = value;
    }

    static
    {
        SALJNI.iOS_get();
    }

    public String toString()
    {
        return name;
    }
}
