/*
 * Combines a time value and a ColorCodeSet into one result. Each invoke builds a fresh instance
 * holding both, then returns whatever invokeSuspend returns: a two-element list with the time
 * boxed as a Long at index 0 and the set at index 1.
 */
package app.companion;

import com.miridex.common.model.ColorCodeSet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CombineTimeAndColorsLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public long time;
    public ColorCodeSet colorCodeSet;

    @Override
    public final Object invoke(Object first, Object second, Object continuation) {
        // The first argument may be any Number and is narrowed with longValue, so invoke(1500,
        // set, c) yields the list [1500L, set].
        long longValue = ((Number) first).longValue();
        ColorCodeSet set = (ColorCodeSet) second;
        Continuation completion = (Continuation) continuation;
        CombineTimeAndColorsLambda lambda = new CombineTimeAndColorsLambda(3, completion);
        lambda.time = longValue;
        lambda.colorCodeSet = set;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Pairs both latest values into one list
        Object[] values = new Object[2];
        long timeValue = time;
        ColorCodeSet set = colorCodeSet;
        values[0] = new Long(timeValue);
        values[1] = set;
        return CollectionsKt.listOf(values);
    }

    public CombineTimeAndColorsLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
