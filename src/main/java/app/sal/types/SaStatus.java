/*
 * A status type in the style of an enum, whose numeric codes are fetched from the native SALJNI
 * library when the class initializes, each paired with its constant name. VALUES lists all
 * eighteen statuses with SA_SUCCESS first. fromValue maps a native code back to its status by
 * first trying the code as an array index and then falling back to a linear scan; toString yields
 * the name.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class SaStatus {
    public final String name;
    public final int value;

    /**
     * The constructor is public, so instances beyond the listed ones can be created.
     */
    public SaStatus(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * This must stay above VALUES, whose initializer reuses this same instance by its simple name.
     */
    public static final SaStatus SA_SUCCESS = new SaStatus("SA_SUCCESS", SALJNI.SA_SUCCESS_get());

    /**
     * The array order decides the fast path in fromValue: an entry is found directly only when its
     * native code equals its position in the array.
     */
    public static final SaStatus[] VALUES = {
            SA_SUCCESS,
            new SaStatus("SA_FILE_READ_ERR", SALJNI.SA_FILE_READ_ERR_get()),
            new SaStatus("SA_SIGNALDETECTION_ERR", SALJNI.SA_SIGNALDETECTION_ERR_get()),
            new SaStatus("SA_MEMORY_ERR", SALJNI.SA_MEMORY_ERR_get()),
            new SaStatus("SA_PARAM_ERR", SALJNI.SA_PARAM_ERR_get()),
            new SaStatus("SA_CARID_INVALID_SAMPLINGRATE", SALJNI.SA_CARID_INVALID_SAMPLINGRATE_get()),
            new SaStatus("SA_FILE_IO_ERR", SALJNI.SA_FILE_IO_ERR_get()),
            new SaStatus("SA_UNKNOWN_ERR", SALJNI.SA_UNKNOWN_ERR_get()),
            new SaStatus("SA_TEMPLATE_ENTRY_INSUFFICIENT_SAMPLES", SALJNI.SA_TEMPLATE_ENTRY_INSUFFICIENT_SAMPLES_get()),
            new SaStatus("SA_TEMPLATE_ENTRY_EXCESS_SAMPLES", SALJNI.SA_TEMPLATE_ENTRY_EXCESS_SAMPLES_get()),
            new SaStatus("SA_TEMPLATE_ENTRY_EXTRACTION_ERROR", SALJNI.SA_TEMPLATE_ENTRY_EXTRACTION_ERROR_get()),
            new SaStatus("SA_TEMPLATE_ENTRY_INSUFFICIENT_FILTERPAD", SALJNI.SA_TEMPLATE_ENTRY_INSUFFICIENT_FILTERPAD_get()),
            new SaStatus("SA_TEMPLATE_EXIT_INSUFFICIENT_SAMPLES", SALJNI.SA_TEMPLATE_EXIT_INSUFFICIENT_SAMPLES_get()),
            new SaStatus("SA_TEMPLATE_EXIT_EXCESS_SAMPLES", SALJNI.SA_TEMPLATE_EXIT_EXCESS_SAMPLES_get()),
            new SaStatus("SA_TEMPLATE_EXIT_INSUFFICIENT_FILTERPAD", SALJNI.SA_TEMPLATE_EXIT_INSUFFICIENT_FILTERPAD_get()),
            new SaStatus("SA_TEMPLATE_EXIT_EXTRACTION_ERROR", SALJNI.SA_TEMPLATE_EXIT_EXTRACTION_ERROR_get()),
            new SaStatus("SA_SENSOR_CONFIG_NOT_SUPPORTED", SALJNI.SA_SENSOR_CONFIG_NOT_SUPPORTED_get()),
            new SaStatus("SA_NOT_INITIALIZED", SALJNI.SA_NOT_INITIALIZED_get()),
    };

    public static SaStatus fromValue(int value) {
        // Try to avoid doing a linear scan.
        if (value < SaStatus.VALUES.length && value >= 0) {
            SaStatus enumItem = SaStatus.VALUES[value];
            if (enumItem.value == value) {
                return enumItem;
            }
        }
        // The scan covers every entry, so it still finds codes that differ from their array
        // position.
        for (int i = 0; i < SaStatus.VALUES.length; i++) {
            SaStatus enumItem = SaStatus.VALUES[i];
            if (enumItem.value == value) {
                return enumItem;
            }
        }
        // An unknown code throws instead of returning null, so callers need no null check but must
        // expect the exception.
        throw new IllegalArgumentException("No enum " + SaStatus.class + " with value " + value);
    }

    @Override
    public final String toString() {
        // Returns the constant name, not the numeric code.
        return this.name;
    }
}
