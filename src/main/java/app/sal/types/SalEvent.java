/*
 * Named event kinds whose int values come from SALJNI. Static blocks and field initialisers run in
 * textual order, so the SALJNI getters are called in the order written, including those whose
 * results are not kept.
 */
package app.sal.types;

import com.dalritec.sal.wrappers.SALJNI;

public final class SalEvent {

    static
    {
        SALJNI.SAL_EVENTS_NONE_get();
        SALJNI.SAL_EVENTS_PROCESSING_get();
    }

    public static final SalEvent HARDBRAKE = new SalEvent("SAL_EVENTS_HARDBRAKE", SALJNI.SAL_EVENTS_HARDBRAKE_get());

    public static final SalEvent RAPIDACCEL = new SalEvent("SAL_EVENTS_RAPIDACCEL", SALJNI.SAL_EVENTS_RAPIDACCEL_get());

    public static final SalEvent LANECHANGE = new SalEvent("SAL_EVENTS_LANECHANGE", SALJNI.SAL_EVENTS_LANECHANGE_get());

    public static final SalEvent HARDTURN = new SalEvent("SAL_EVENTS_HARDTURN", SALJNI.SAL_EVENTS_HARDTURN_get());

    static
    {
        SALJNI.SAL_EVENTS_CARENTRY_get();
    }

    public static final SalEvent TAP = new SalEvent("SAL_EVENTS_TAP", SALJNI.SAL_EVENTS_TAP_get());

    public static final SalEvent MOT = new SalEvent("SAL_EVENTS_MOT", SALJNI.SAL_EVENTS_MOT_get());

    static
    {
        SALJNI.SAL_EVENTS_POTENTIALCRASH_get();
        SALJNI.SAL_EVENTS_CRASHDECISION_get();
        SALJNI.SAL_EVENTS_IMPACTWARNING_get();
    }

    public static final SalEvent IMPACT = new SalEvent("SAL_EVENTS_IMPACT", SALJNI.SAL_EVENTS_IMPACT_get());

    public final int value;
    public final String name;

    public String toString()
    {
        return name;
    }

    /**
     * No uniqueness check is made, and because equals is not overridden, equality is by identity.
     */
    public SalEvent(String name, int value)
    {
        this.name = name;
        this.value = value;
    }
}
