/*
 * Transform function passed to combine that pairs the two latest long values into one list.
 */
package app.tripletap;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

public final class TapTimesSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * start and end hold the latest tripleTapUntil and tripleTapTrainingUntil values for a single
     * combination.
     */
    public long start;
    public long end;

    /**
     * combine calls this once per emission. A fresh instance is built each time, so values from
     * different emissions never share fields, and the boxed numbers are unboxed to long first.
     */
    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        long startValue = ((Number) first).longValue();
        long endValue = ((Number) second).longValue();
        TapTimesSuspendLambda lambda = new TapTimesSuspendLambda(3, (Continuation) continuation);
        lambda.start = startValue;
        lambda.end = endValue;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Pairs both latest values into one list for the collector.
        return kotlin.collections.CollectionsKt.listOf(new Long[]{this.start, this.end});
    }

    /**
     * n is the function arity SuspendLambda expects; this code always uses 3, two values plus the
     * continuation.
     */
    public TapTimesSuspendLambda(int n, Continuation continuation) {
        super(n, continuation);
    }
}
