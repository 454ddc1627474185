package app.sync;

import androidx.lifecycle.j0_2;

import java.util.List;
import java.util.Objects;

import M4.t0_2;

import app.kotlin.support.C_2;

import p9.d_2;

import app.continuation.a_2;

import app.coroutine2.i_2;

import kotlin.jvm.functions.Function3;

/** Logs a failed trip fleets update and enqueues it again. */
public final class ErrorRetryLambda extends i_2 implements Function3 {
    public final String key;
    public final List items;

    // lambda argument
    public Throwable error;
    public final TripSyncManager manager;

    public ErrorRetryLambda(TripSyncManager manager, String key, List items, d_2 completion) {
        super(3, completion);
        this.manager = manager;
        this.key = key;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // A new instance is built per call. p1 is not read, p2 must be a Throwable, and p3 becomes
        // the completion.
        ErrorRetryLambda self = new ErrorRetryLambda(this.manager, this.key, this.items, (d_2) p3);
        self.error = (Throwable) p2;
        C_2 unit = C_2.a;
        self.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        t0_2.b(result);
        Objects.toString(this.error);
        j0_2.h(new Object[0]);
        // Any throwable enqueues the same key and items again, where RemoveFailedEntryLambda only
        // clears the pending entry.
        TripSyncManager.enqueueTripFleetsUpdate(this.manager, this.key, this.items);
        return C_2.a;
    }
}
