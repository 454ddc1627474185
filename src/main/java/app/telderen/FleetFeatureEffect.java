package app.telderen;

import M4.t0_2;

import com.miridex.common.ApplicationState;

import y0.W_2;

/**
 * Reports whether the current fleet feature is Fnol.
 */
public final class FleetFeatureEffect extends r9.i_2 implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 onChanged;
    public final W_2 featureState;

    public FleetFeatureEffect(kotlin.jvm.functions.Function1 function1, W_2 mutableState, p9.d_2 continuation) {
        super(2, continuation);
        this.onChanged = function1;
        this.featureState = mutableState;
    }

    public final p9.d_2 create(Object obj, p9.d_2 continuation) {
        return new FleetFeatureEffect(this.onChanged, this.featureState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FleetFeatureEffect) create((Qa.B_2) obj, (p9.d_2) obj2)).invokeSuspend(app.kotlin.support.C_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
        t0_2.b(obj);
        // The comparison is by identity, so a null or any other feature gives false.
        this.onChanged.invoke(Boolean.valueOf((ApplicationState.FleetFeatures) this.featureState.getValue() == ApplicationState.FleetFeatures.Fnol));
        return app.kotlin.support.C_2.a;
    }
}
