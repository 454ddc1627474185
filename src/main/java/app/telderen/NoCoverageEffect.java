package app.telderen;

import M4.t0_2;

import com.miridex.companion.ui.NoCoverageScreen;

/**
 * Coroutine body that calls NoCoverageScreen.updateActionBar once for the screen given at
 * construction.
 */
public final class NoCoverageEffect extends r9.i_2 implements kotlin.jvm.functions.Function2 {
    public final NoCoverageScreen screen;

    public NoCoverageEffect(NoCoverageScreen screen, p9.d_2 continuation) {
        super(2, continuation);
        this.screen = screen;
    }

    public final p9.d_2 create(Object obj, p9.d_2 continuation) {
        return new NoCoverageEffect(screen, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((NoCoverageEffect) create((Qa.B_2) obj, (p9.d_2) obj2)).invokeSuspend(app.kotlin.support.C_2.a);
    }

    /**
     * Never suspends: t0_2.b runs on the incoming result before the action bar is updated.
     */
    public final Object invokeSuspend(Object obj) {
        q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
        t0_2.b(obj);
        NoCoverageScreen.updateActionBar(this.screen);
        return app.kotlin.support.C_2.a;
    }
}
