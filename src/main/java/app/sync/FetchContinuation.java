/*
 * Holds the suspended state of TripSyncManager.updateTripFleets between resumptions. On resume it
 * stores the result and calls updateTripFleets again with this object.
 */
package app.sync;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state of TripSyncManager.updateTripFleets. */
public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public final TripSyncManager outer;

    // captured suspend-fun locals
    public TripSyncManager owner;
    public List items;
    public String key;
    public Object result;

    public FetchContinuation(TripSyncManager outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resume, so updateTripFleets can take up this object again
        // and go on from label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.updateTripFleets(null, null, this);
    }
}
