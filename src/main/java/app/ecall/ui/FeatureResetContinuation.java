/*
 * Coroutine body that calls onFlagChanged with false and then onDismiss, in that order. invoke
 * builds a fresh instance through create and runs its body at once, and because the body never
 * suspends, both callbacks have fired before invoke returns.
 */
package app.ecall.ui;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeatureResetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onFlagChanged;
    public final Function0 onDismiss;

    public FeatureResetContinuation(Function1 function1, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.onFlagChanged = function1;
        this.onDismiss = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own copy holding the same two callbacks.
        return new FeatureResetContinuation(this.onFlagChanged, this.onDismiss, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FeatureResetContinuation featureResetContinuation = (FeatureResetContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        featureResetContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before either callback runs.
        ResultKt.throwOnFailure(obj);
        this.onFlagChanged.invoke(false);
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
