/*
 * Coroutine body that reports one boolean to a captured callback. create copies the callback and
 * both flags for a new continuation, and invoke runs that copy once. invokeSuspend rethrows a
 * failed Result and then passes the combined flag to the callback, boxed as a Boolean.
 */
package app.settings.ui;

import kotlin.ResultKt;

public final class NotifyToggleCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function1 callback;
    public final boolean value;
    public final boolean hasValue;

    public NotifyToggleCoroutine(kotlin.jvm.functions.Function1 callback, boolean value, boolean hasValue, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
        this.hasValue = hasValue;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        boolean value = this.value;
        boolean hasValue = this.hasValue;
        return new NotifyToggleCoroutine(callback, value, hasValue, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyToggleCoroutine coroutine = (NotifyToggleCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        kotlin.jvm.functions.Function1 function = this.callback;
        // The callback gets true only when both value and hasValue are true; value true with
        // hasValue false reports false, and so does value false.
        function.invoke(Boolean.valueOf(this.value && this.hasValue));
        return kotlin.Unit.INSTANCE;
    }
}
