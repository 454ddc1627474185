package app.pelvatia.ui;

import com.miridex.common.ApplicationState;

/**
 * On each run, tells the callback whether the current fleet feature is Fnol.
 */
public final class FleetFeatureCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {

    public final kotlin.jvm.functions.Function1 callback;
    public final y0.W_2 fleetState;

    public FleetFeatureCoroutine(kotlin.jvm.functions.Function1 onUpdate, y0.W_2 fleetState, p9.d_2 continuation) {
        super(2, continuation);
        this.callback = onUpdate;
        this.fleetState = fleetState;
    }

    @Override
    public final p9.d_2 create(Object obj, p9.d_2 continuation) {
        return new FleetFeatureCoroutine(this.callback,
                this.fleetState,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FleetFeatureCoroutine) create((Qa.B_2) obj, (p9.d_2) obj2))
                .invokeSuspend(app.kotlin.support.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
        M4.t0_2.b(obj);
        // The value is read when the coroutine runs, not when it is built.
        ApplicationState.FleetFeatures state = (ApplicationState.FleetFeatures)
                this.fleetState.getValue();
        // A null or any other feature gives false.
        boolean isFnol = state == ApplicationState.FleetFeatures.Fnol;
        this.callback.invoke(Boolean.valueOf(isFnol));
        return app.kotlin.support.C_2.a;
    }
}
