package app.pelvatia.ui;

import com.miridex.pelvatia.TripDetailsFragment;

/**
 * Sets the fragment's incognitoState to true on each run, with no suspension point in between.
 */
public final class TripDetailsLoadingCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {

    public final TripDetailsFragment pelvaTiaFragment;

    public TripDetailsLoadingCoroutine(TripDetailsFragment loadTripDetails, p9.d_2 continuation) {
        super(2, continuation);
        this.pelvaTiaFragment = loadTripDetails;
    }

    @Override
    public final p9.d_2 create(Object obj, p9.d_2 continuation) {
        return new TripDetailsLoadingCoroutine(this.pelvaTiaFragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke makes a fresh instance through create, so no run shares state with another.
        return ((TripDetailsLoadingCoroutine) create((Qa.B_2) obj, (p9.d_2) obj2))
                .invokeSuspend(app.kotlin.support.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
        M4.t0_2.b(obj);
        this.pelvaTiaFragment.incognitoState.setValue(Boolean.TRUE);
        return app.kotlin.support.C_2.a;
    }
}
