package app.car;

import crypto.registry.ComponentContainer;

import java.util.List;

public final class TripStateHolder
{
    public static final ComponentContainer sampleLimiter;

    /**
     * Not final and shared by all callers; starts as kotlin.collections.EmptyList.INSTANCE.
     */
    public static List samples;

    static
    {
        sampleLimiter = new ComponentContainer(16);
        samples = kotlin.collections.EmptyList.INSTANCE;
    }
}
