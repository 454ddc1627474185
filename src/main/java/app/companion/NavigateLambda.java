/*
 * Sends the activity's navigator to R.id.flagTargetFragment with null arguments each time a
 * Boolean arrives. invoke builds a fresh instance through create and runs invokeSuspend directly,
 * returning Unit.
 */
package app.companion;

import com.miridex.companion.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.miridex.companion.R;

public final class NavigateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public NavigateLambda(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigateLambda(activity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Boolean flag = (Boolean) value;
        // Unboxing throws NullPointerException on a null value. Beyond that the flag is ignored,
        // so true and false navigate alike.
        flag.booleanValue();
        NavigateLambda lambda = (NavigateLambda) create(flag, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MainNavigationHandler navigator = activity.getNavigator();
        // getClass throws NullPointerException if getNavigator returns null, before any navigation
        // happens.
        navigator.getClass();
        navigator.navigateToDestination(R.id.flagTargetFragment, null);
        return Unit.INSTANCE;
    }
}
