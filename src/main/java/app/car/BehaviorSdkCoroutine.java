/*
 * Coroutine body that pushes one BehaviorSdkOperation onto SmartTripTrigger.channel and then
 * finishes. invoke builds a fresh copy through create and runs it at once, so the scope argument
 * is not used.
 */
package app.car;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Hands a new BehaviorSdkOperation to the shared SmartTripTrigger dispatcher.
public final class BehaviorSdkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public BehaviorSdkCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    public final Continuation create(Object value, Continuation completion) {
        return new BehaviorSdkCoroutine(2, completion);
    }

    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation cont = (Continuation) completion;
        return ((BehaviorSdkCoroutine) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // tryEmit does not suspend and its boolean result is discarded, so if the channel cannot
        // take the operation without suspending, it is not emitted. Only the sixth boolean is
        // true, and the last argument is 256.
        SmartTripTrigger.channel.tryEmit(new BehaviorSdkOperation(
                null,
                null,
                false,
                false,
                false,
                true,
                false,
                false,
                256));
        return Unit.INSTANCE;
    }
}
