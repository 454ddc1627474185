/*
 * Sets the view model's loading value to false, packaged as a two-argument suspend lambda. create
 * binds a new instance to the given continuation, and invoke uses create and then runs the body at
 * once, so a call finishes without suspending.
 */
package app.trip3;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ClearFlagSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // The first argument is handed to create, which ignores it; only the continuation matters.
        ClearFlagSuspendLambda clearFlagSuspendLambda = (ClearFlagSuspendLambda) create(obj, (Continuation) obj1);
        Unit unit = Unit.INSTANCE;
        clearFlagSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Writes loading, not the isLoading flow that ActionSuspendLambda clears.
        this.this$0.loading.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
