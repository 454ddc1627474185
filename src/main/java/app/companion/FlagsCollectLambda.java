/*
 * Reacts to a list of two Boolean flags. invoke stores the list on a fresh instance and runs
 * invokeSuspend, which resets the activity's navigator when one particular flag combination is
 * seen.
 */
package app.companion;

import timber.log.Timber;

import com.miridex.companion.MainActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;


public final class FlagsCollectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flags;
    public final MainActivity activity;

    public FlagsCollectLambda(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FlagsCollectLambda lambda = new FlagsCollectLambda(activity, continuation);
        lambda.flags = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FlagsCollectLambda lambda = (FlagsCollectLambda) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List list = (List) flags;
        // Entries 0 and 1 are unboxed, so a list shorter than two throws IndexOutOfBoundsException
        // and a null entry throws NullPointerException.
        boolean first = (Boolean) list.get(0);
        boolean second = (Boolean) list.get(1);
        // Only when the first flag is set and the second is not
        if (first && !second) {
            Timber.Forest tree = Timber.Forest;
            Object[] args = new Object[0];
            tree.getClass();
            Timber.d((String) null, args);
            activity.getNavigator().reset();
        }
        return Unit.INSTANCE;
    }
}
