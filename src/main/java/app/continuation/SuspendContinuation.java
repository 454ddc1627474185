package app.continuation;

import kotlin.ResultKt;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public SuspendContinuation(kotlin.coroutines.Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result goes to ResultKt.throwOnFailure first; the same object is then returned unchanged.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
