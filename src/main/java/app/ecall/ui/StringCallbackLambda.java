/*
 * Runs as a coroutine body that hands a captured string to a change callback. invoke clones the
 * lambda through create and runs the body on the clone.
 */
package app.ecall.ui;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StringCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onNumberChange;
    /**
     * Captured at construction, so the callback gets this exact string even if the caller's value
     * changes later.
     */
    public final String $number;

    public StringCallbackLambda(Function1 onNumberChange, String number, Continuation continuation) {
        super(2, continuation);
        this.$onNumberChange = onNumberChange;
        this.$number = number;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StringCallbackLambda(this.$onNumberChange, this.$number, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // create ignores its first argument, so the scope only needs to be castable to
        // CoroutineScope.
        StringCallbackLambda stringCallbackLambda = (StringCallbackLambda) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        stringCallbackLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the continuation was resumed with a failure; otherwise the callback is
        // called once with the stored number.
        ResultKt.throwOnFailure(result);
        this.$onNumberChange.invoke(this.$number);
        return Unit.INSTANCE;
    }
}
