package app.car;

/**
 * Base of the reasons that keep the SDK's sensors or its foreground service running
 * (StartReasonTracker holds them in sets). A subclass without an id of its own reads this one,
 * which stays null.
 */
public abstract class StartReason {
    protected String id;
}
