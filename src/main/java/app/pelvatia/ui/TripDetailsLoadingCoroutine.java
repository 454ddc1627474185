/*
 * Coroutine body that sets the fragment's incognitoState to true. It never suspends, so invoke()
 * finishes it in one call.
 */
package app.pelvatia.ui;

import com.miridex.pelvatia.TripDetailsFragment;

public final class TripDetailsLoadingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final TripDetailsFragment pelvaTiaFragment;

    public TripDetailsLoadingCoroutine(TripDetailsFragment loadTripDetails, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.pelvaTiaFragment = loadTripDetails;
    }

    /**
     * Builds a new instance for the same fragment with the supplied continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new TripDetailsLoadingCoroutine(this.pelvaTiaFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TripDetailsLoadingCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure delivered as the resume value before the state is changed.
        kotlin.ResultKt.throwOnFailure(obj);
        this.pelvaTiaFragment.incognitoState.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
