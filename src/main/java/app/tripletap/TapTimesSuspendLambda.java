package app.tripletap;

import M4.t0_2;

import app.kotlin.support.C_2;

import p9.d_2;

import app.coroutine2.i_2;

import kotlin.jvm.functions.Function3;

/**
 * Combine step for two long flows. Each call builds a fresh instance to hold the pair, so
 * emissions never share the start and end fields.
 */
public final class TapTimesSuspendLambda extends i_2 implements Function3 {
    public long start;
    public long end;

    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        long startValue = ((Number) first).longValue();
        long endValue = ((Number) second).longValue();
        TapTimesSuspendLambda lambda = new TapTimesSuspendLambda(3, (d_2) continuation);
        lambda.start = startValue;
        lambda.end = endValue;
        return lambda.invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q9.a_2 suspended = q9.a_2.COROUTINE_SUSPENDED;
        t0_2.b(result);
        // Pairs both latest values into one list for the collector.
        return m9.o_2.i(new Long[]{this.start, this.end});
    }

    public TapTimesSuspendLambda(int n, d_2 continuation) {
        super(n, continuation);
    }
}
