package app.sync;

import androidx.lifecycle.j0_2;

import com.miridex.common.model.AiNst;

import java.util.List;
import java.util.Objects;

import M4.t0_2;

import app.kotlin.support.C_2;

import p9.d_2;

import app.continuation.a_2;

import app.coroutine2.i_2;

import kotlin.jvm.functions.Function3;

/** Logs a failed trip update and enqueues it again. */
public final class ErrorHandlerWithNst extends i_2 implements Function3 {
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
                               boolean flagA, boolean flagB, AiNst nst, d_2 completion) {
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
        // A new instance is built with all captured values. p1 is not read, p2 must be a
        // Throwable, and p3 becomes the completion.
        ErrorHandlerWithNst self = new ErrorHandlerWithNst(this.manager, this.key, this.tripId,
                this.items, this.flagA, this.flagB, this.nst, (d_2) p3);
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
        // Every throwable enqueues the identical trip update again, as the Result.Error branch of
        // ResultHandlerWithNst does.
        TripSyncManager.enqueueTripUpdate(this.manager, this.key, this.tripId, this.items, this.flagA, this.flagB, this.nst);
        return C_2.a;
    }
}
