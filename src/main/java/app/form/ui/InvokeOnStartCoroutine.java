/*
 * A suspend block that, when started, calls the captured callback with the captured string and
 * completes without ever suspending.
 */
package app.form.ui;

import kotlin.ResultKt;


import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final public class InvokeOnStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    final public Function1 action;

    final public String text;

    @Override
    public final Continuation create(java.lang.Object value, Continuation completion) {
        // The incoming value is ignored; each new instance copies the callback and text and
        // attaches the given completion.
        return new InvokeOnStartCoroutine(action, text, completion);
    }

    @Override
    final public java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        // Builds a fresh instance per call, runs its body at once with Unit as the resumed result,
        // then returns Unit itself.
        InvokeOnStartCoroutine it = (InvokeOnStartCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        it.invokeSuspend(result);
        return result;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object you) {
        ResultKt.throwOnFailure(you);
        action.invoke(text);
        return Unit.INSTANCE;
    }

    public InvokeOnStartCoroutine(Function1 function, String string, Continuation completion) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, completion);
        action = function;
        text = string;
    }
}
