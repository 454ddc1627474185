package app.continuation;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

public final class SuspendStartContinuation extends RestrictedContinuationImpl {
    public SuspendStartContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result goes to ResultKt.throwOnFailure first; the same object is then returned unchanged.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
