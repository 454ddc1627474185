package app.sync;

import timber.log.Timber;

import java.util.Objects;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

/** Logs a failed trip fleets update and clears its pending entry. */
public final class RemoveFailedEntryLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final String key;

    // lambda argument
    public Throwable error;
    public final TripSyncManager manager;

    public RemoveFailedEntryLambda(TripSyncManager manager, String key, Continuation completion) {
        super(3, completion);
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // A new instance is built per call. p1 is not read, and p3 becomes the completion.
        RemoveFailedEntryLambda self = new RemoveFailedEntryLambda(this.manager, this.key, (Continuation) p3);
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
        // The failure is not retried. The key is mapped to null in fleetJobs, where ErrorRetryLambda
        // would enqueue it again.
        this.manager.getFleetJobs().put(this.key, null);
        return Unit.INSTANCE;
    }
}
