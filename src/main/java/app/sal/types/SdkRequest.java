/*
 * Named request flags whose integer values are read from the native SALJNI library when the class
 * initializes. Each constant pairs that value with its full native constant name, and toString
 * returns that name. This class offers no lookup from a code back to a constant.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class SdkRequest {
    public final String name;
    public final int value;

    public SdkRequest(String name, int value) {
        this.name = name;
        this.value = value;
    }

    static {
        // Read from the native library although no constant is kept for it.
        SALJNI.SDK_REQUESTS_NONE_get();
    }

    /**
     * Static initializers run in textual order, so these seven native reads come after the NONE
     * read above and before the GFORCE_ENABLED read below.
     */
    public static final SdkRequest MANUAL_CARMODE = new SdkRequest("SDK_REQUESTS_MANUAL_CARMODE", SALJNI.SDK_REQUESTS_MANUAL_CARMODE_get());
    public static final SdkRequest MANUAL_CAREXIT = new SdkRequest("SDK_REQUESTS_MANUAL_CAREXIT", SALJNI.SDK_REQUESTS_MANUAL_CAREXIT_get());
    /**
     * The field name is shorter than the stored native name.
     */
    public static final SdkRequest TAP_DETECTION = new SdkRequest("SDK_REQUESTS_ENABLE_TAP_DETECTION", SALJNI.SDK_REQUESTS_ENABLE_TAP_DETECTION_get());
    public static final SdkRequest HZ_100_ENABLED = new SdkRequest("SDK_REQUESTS_100HZ_ENABLED", SALJNI.SDK_REQUESTS_100HZ_ENABLED_get());
    public static final SdkRequest DISABLE_CAR_EXIT_DETECTION = new SdkRequest("SDK_REQUESTS_DISABLE_CAR_EXIT_DETECTION", SALJNI.SDK_REQUESTS_DISABLE_CAR_EXIT_DETECTION_get());
    public static final SdkRequest MOT_ENABLED = new SdkRequest("SDK_REQUESTS_MOT_ENABLED", SALJNI.SDK_REQUESTS_MOT_ENABLED_get());
    public static final SdkRequest DISABLE_AUTOMATIC_CARENTRY = new SdkRequest("SDK_REQUESTS_DISABLE_AUTOMATIC_CARENTRY", SALJNI.SDK_REQUESTS_DISABLE_AUTOMATIC_CARENTRY_get());

    static {
        // Read from the native library although no constant is kept for it.
        SALJNI.SDK_REQUESTS_GFORCE_ENABLED_get();
    }

    @Override
    public final String toString() {
        // Prints the full native name rather than the field name; for example, HZ_100_ENABLED
        // prints SDK_REQUESTS_100HZ_ENABLED.
        return this.name;
    }
}
