/*
 * Named wrapper for a deactivate reason whose int comes from SALJNI; only the none reason is kept
 * as a constant.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class DeactivateReason {

    /**
     * Built before the static block below, so its SALJNI read happens first.
     */
    public static final DeactivateReason DEACTIVATE_NONE = new DeactivateReason("SAL_DEACTIVATE_NONE", SALJNI.SAL_DEACTIVATE_NONE_get());

    public final int value;
    public final String name;

    public String toString()
    {
        return name;
    }

    public DeactivateReason(String name, int value)
    {
        this.name = name;
        this.value = value;
    }

    static
    {
        SALJNI.SAL_HARDBRAKE_EVENT_get();
        SALJNI.SAL_RAPIDACCELERATION_EVENT_get();
        SALJNI.SAL_CRASH_EVENT_get();
        SALJNI.SAL_SPEEDING_EVENT_get();
        SALJNI.SAL_SAFESPEEDRESUMED_EVENT_get();
    }
}
