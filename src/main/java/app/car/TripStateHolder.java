package app.car;

import crypto.registry.ComponentContainer;

import java.util.List;

public final class TripStateHolder
{
    public static final ComponentContainer sampleLimiter;

    /**
     * Not final and shared by all callers; starts as m9.v_2.X.
     */
    public static List samples;

    static
    {
        int initTrigger = x7.a_2.a;
        sampleLimiter = new ComponentContainer(16);
        samples = m9.v_2.X;
    }
}
