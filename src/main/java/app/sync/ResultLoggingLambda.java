/*
 * Handles a Result from a trip fleets update as a two-argument suspend callback. create copies
 * manager, key and items into a new instance that holds the Result, and invoke runs that copy at
 * once with Unit. A Result.Error is logged and key and items go back to enqueueTripFleetsUpdate;
 * any other Result is only logged.
 */
package app.sync;

import timber.log.Timber;

import com.miridex.graphql.Result;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/** Logs the result of a trip fleets update and enqueues it again on error. */
public final class ResultLoggingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String key;
    public final List items;

    // lambda argument
    public Object result;
    public final TripSyncManager manager;

    public ResultLoggingLambda(TripSyncManager manager, String key, List items, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.key = key;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultLoggingLambda self = new ResultLoggingLambda(this.manager, this.key, this.items, completion);
        self.result = value;
        return self;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Result and p2 a Continuation; other types throw ClassCastException.
        ResultLoggingLambda self = (ResultLoggingLambda) create((Result) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        self.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Object value = this.result;
        // Only Result.Error counts as a failure; every other value, null included, is logged as
        // success.
        boolean isError = value instanceof Result.Error;
        if (isError) {
            Objects.toString(value);
            Timber.d((String) null, new Object[0]);
            // Every error queues the same key and items again, with no attempt count kept here.
            this.manager.enqueueTripFleetsUpdate(this.key, this.items);
        } else {
            if (isError) {
                throw new NoWhenBranchMatchedException();
            }
            Objects.toString(this.items);
            Timber.d((String) null, new Object[0]);
        }
        return Unit.INSTANCE;
    }
}
