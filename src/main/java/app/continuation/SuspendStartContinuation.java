package app.continuation;

import kotlin.ResultKt;

import app.coroutine2.g_2;

public final class SuspendStartContinuation extends g_2 {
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
