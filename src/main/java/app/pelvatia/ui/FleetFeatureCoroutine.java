/*
 * Coroutine body that reads the current fleet feature from a Compose state and reports to the
 * callback whether it is Fnol. The body never suspends, so invoke() creates a fresh copy and runs
 * it to completion in one call.
 */
package app.pelvatia.ui;

import com.miridex.common.ApplicationState;

public final class FleetFeatureCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final kotlin.jvm.functions.Function1 callback;
    public final androidx.compose.runtime.MutableState fleetState;

    public FleetFeatureCoroutine(kotlin.jvm.functions.Function1 onUpdate, androidx.compose.runtime.MutableState fleetState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = onUpdate;
        this.fleetState = fleetState;
    }

    /**
     * Each launch gets its own instance carrying the same callback and state, with the new
     * continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FleetFeatureCoroutine(this.callback,
                this.fleetState,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FleetFeatureCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        ApplicationState.FleetFeatures state = (ApplicationState.FleetFeatures)
                this.fleetState.getValue();
        // Compares enum references, so a null state value yields false, and the callback is called
        // with false.
        boolean isFnol = state == ApplicationState.FleetFeatures.Fnol;
        this.callback.invoke(Boolean.valueOf(isFnol));
        return kotlin.Unit.INSTANCE;
    }
}
