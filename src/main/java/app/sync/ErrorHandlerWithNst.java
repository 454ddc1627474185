/*
 * Acts as a three-argument suspend callback whose second argument is a Throwable, and queues the
 * captured trip update again through TripSyncManager.enqueueTripUpdate. invoke builds a fresh
 * instance on each call, so the captured fields stay the same and only the copy holds the error.
 * invokeSuspend then runs at once with Unit and never suspends. The first argument is ignored.
 */
package app.sync;

import timber.log.Timber;

import com.miridex.common.model.AiNst;

import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

/** Logs a failed trip update and enqueues it again. */
public final class ErrorHandlerWithNst extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final AiNst nst;
    public final boolean flagA;
    public final boolean flagB;
    public final TripSyncManager manager;
    public final String key;
    public final int tripId;
    public final List items;

    // lambda argument
    public Throwable error;

    public ErrorHandlerWithNst(TripSyncManager manager, String key, int tripId, List items,
                               boolean flagA, boolean flagB, AiNst nst, Continuation completion) {
        super(3, completion);
        this.manager = manager;
        this.key = key;
        this.tripId = tripId;
        this.items = items;
        this.flagA = flagA;
        this.flagB = flagB;
        this.nst = nst;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        ErrorHandlerWithNst self = new ErrorHandlerWithNst(this.manager, this.key, this.tripId,
                this.items, this.flagA, this.flagB, this.nst, (Continuation) p3);
        // The second argument is cast to Throwable, so any other type throws ClassCastException.
        self.error = (Throwable) p2;
        Unit unit = Unit.INSTANCE;
        self.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result is a failure; Unit passes through.
        ResultKt.throwOnFailure(result);
        Objects.toString(this.error);
        Timber.d((String) null, new Object[0]);
        // Every failure passed in queues the same key, tripId, items, flags and nst again.
        this.manager.enqueueTripUpdate(this.key, this.tripId, this.items, this.flagA, this.flagB, this.nst);
        return Unit.INSTANCE;
    }
}
