/*
 * Handles a Result from a trip update as a two-argument suspend callback. create copies the
 * captured trip values into a new instance that holds the Result, and invoke runs that copy at
 * once with Unit. A Result.Error is logged, and the same key, tripId, items, flags and nst go back
 * to enqueueTripUpdate. Any other Result is only logged.
 */
package app.sync;

import timber.log.Timber;

import com.miridex.common.model.AiNst;
import com.miridex.graphql.Result;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/** Logs the result of a trip update and enqueues it again on error. */
public final class ResultHandlerWithNst extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AiNst nst;
    public final boolean flagA;
    public final boolean flagB;
    public final TripSyncManager manager;
    public final String key;
    public final int tripId;
    public final List items;

    // lambda argument
    public Object result;

    public ResultHandlerWithNst(TripSyncManager manager, String key, int tripId, List items,
                                boolean flagA, boolean flagB, AiNst nst, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.key = key;
        this.tripId = tripId;
        this.items = items;
        this.flagA = flagA;
        this.flagB = flagB;
        this.nst = nst;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultHandlerWithNst self = new ResultHandlerWithNst(this.manager, this.key, this.tripId,
                this.items, this.flagA, this.flagB, this.nst, completion);
        self.result = value;
        return self;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Result and p2 a Continuation; other types throw ClassCastException.
        ResultHandlerWithNst self = (ResultHandlerWithNst) create((Result) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        self.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object value = this.result;
        // Only Result.Error counts as a failure; every other value, null included, takes the
        // logging branch.
        boolean isError = value instanceof Result.Error;
        if (isError) {
            Objects.toString(value);
            Timber.d((String) null, new Object[0]);
            // Every error queues the same trip update again, and this class keeps no count of
            // attempts.
            this.manager.enqueueTripUpdate(this.key, this.tripId, this.items, this.flagA, this.flagB, this.nst);
        } else {
            if (isError) {
                throw new NoWhenBranchMatchedException();
            }
            Objects.toString(this.items);
            // nst.toString() is called directly, so a null nst throws NullPointerException on the
            // success path.
            this.nst.toString();
            Timber.d((String) null, new Object[0]);
        }
        return Unit.INSTANCE;
    }
}
