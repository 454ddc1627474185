package app.trip3;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.continuation.a_2;

import app.coroutine2.i_2;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend lambda whose only effect is setting isLoading to false; it never suspends.
 */
public final class ClearFlagSuspendLambda extends i_2 implements Function2 {
    public final TripsViewModel this$0;

    public ClearFlagSuspendLambda(TripsViewModel tripsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tripsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearFlagSuspendLambda(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // A fresh copy is bound to the new continuation so each call has its own state; obj is
        // ignored.
        ClearFlagSuspendLambda clearFlagSuspendLambda = (ClearFlagSuspendLambda) create(obj, (Continuation) obj1);
        Unit unit = Unit.INSTANCE;
        clearFlagSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.this$0.isLoading.j(null, Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
