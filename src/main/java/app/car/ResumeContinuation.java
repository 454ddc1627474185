/*
 * Holds the saved state of a suspended GpsLocationLauncher.fetchLocation call and re-enters that
 * call when resumed.
 */
package app.car;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

// Continuation state of the suspending GpsLocationLauncher.fetchLocation call.
public final class ResumeContinuation extends ContinuationImpl {
    public final GpsLocationLauncher host;
    public int label;
    public GpsLocationLauncher launcher;
    public DispatchingAction action;
    public Object result;
    public Function1 callback;

    public ResumeContinuation(GpsLocationLauncher host, ContinuationImpl completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The resumed value is saved and the top bit of label is set before fetchLocation is
        // called again with this object as its continuation; the other arguments are zero or null.
        this.label |= Integer.MIN_VALUE;
        return this.host.fetchLocation(0, 0L, null, this);
    }
}
