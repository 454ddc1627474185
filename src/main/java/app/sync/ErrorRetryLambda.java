/*
 * Acts as a three-argument suspend callback whose second argument is a Throwable. invoke copies
 * manager, key and items into a new instance with the given continuation, and invokeSuspend logs
 * and passes key and items back to enqueueTripFleetsUpdate. The first argument is ignored, and the
 * copy runs at once with Unit.
 */
package app.sync;

import timber.log.Timber;

import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

/** Logs a failed trip fleets update and enqueues it again. */
public final class ErrorRetryLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final String key;
    public final List items;

    // lambda argument
    public Throwable error;
    public final TripSyncManager manager;

    public ErrorRetryLambda(TripSyncManager manager, String key, List items, Continuation completion) {
        super(3, completion);
        this.manager = manager;
        this.key = key;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ErrorRetryLambda self = new ErrorRetryLambda(this.manager, this.key, this.items, (Continuation) p3);
        self.error = (Throwable) p2;
        Unit unit = Unit.INSTANCE;
        self.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Objects.toString(this.error);
        Timber.d((String) null, new Object[0]);
        // Every failure passed in queues the same key and items again, and this class keeps no
        // count of attempts.
        this.manager.enqueueTripFleetsUpdate(this.key, this.items);
        return Unit.INSTANCE;
    }
}
