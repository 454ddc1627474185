/*
 * Named wrapper around an int read from SALJNI during class initialisation; only the smartphone
 * type is kept, and toString returns its name.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class SmartphoneDeviceType {

    public static final SmartphoneDeviceType SMARTPHONE = new SmartphoneDeviceType("SMARTPHONE", SALJNI.SMARTPHONE_get());

    public final int value;
    public final String name;

    public String toString()
    {
        return name;
    }

    public SmartphoneDeviceType(String name, int value)
    {
        this.name = name;
        this.value = value;
    }

    static
    {
        SALJNI.TAB_get();
    }
}
