/*
 * Holds the suspended state of TripSyncManager.updateTrip between resumptions, keeping its locals
 * in fields. On resume it stores the result and calls updateTrip again with this object.
 */
package app.sync;

import com.miridex.common.model.AiNst;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation state of TripSyncManager.updateTrip. */
public final class UpdateContinuation extends ContinuationImpl {
    public int label;
    public final TripSyncManager outer;

    // captured suspend-fun locals
    public AiNst nst;
    public boolean flagA;
    public boolean flagB;
    public TripSyncManager owner;
    public int count;
    public String key;
    public List items;
    public Object result;

    public UpdateContinuation(TripSyncManager outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit marks a resume; the other arguments are null, 0 or false, since the
        // saved locals sit in this object's fields.
        return this.outer.updateTrip(null, 0, null, false, false, null, this);
    }
}
