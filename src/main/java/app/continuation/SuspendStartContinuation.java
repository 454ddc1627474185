package app.continuation;

import M4.t0_2;

import app.coroutine2.g_2;

public final class SuspendStartContinuation extends g_2 {
    public SuspendStartContinuation(p9.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result goes to t0_2.b first; the same object is then returned unchanged.
        t0_2.b(result);
        return result;
    }
}
