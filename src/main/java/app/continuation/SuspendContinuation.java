package app.continuation;

import M4.t0_2;

import p9.i_2;

import app.coroutine2.c_2;

public final class SuspendContinuation extends c_2 {
    public SuspendContinuation(p9.d_2 completion, i_2 context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result goes to t0_2.b first; the same object is then returned unchanged.
        t0_2.b(result);
        return result;
    }
}
