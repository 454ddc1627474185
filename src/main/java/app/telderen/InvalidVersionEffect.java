package app.telderen;

import M4.t0_2;

import com.miridex.companion.ui.InvalidAppVersionScreen;

/**
 * Coroutine body that sends the invalid-version screen home once it runs.
 */
public final class InvalidVersionEffect extends r9.i_2 implements kotlin.jvm.functions.Function2 {
    public final InvalidAppVersionScreen screen;

    public InvalidVersionEffect(InvalidAppVersionScreen invalidAppVersionScreen, p9.d_2 continuation) {
        super(2, continuation);
        this.screen = invalidAppVersionScreen;
    }

    public final p9.d_2 create(Object obj, p9.d_2 continuation) {
        return new InvalidVersionEffect(this.screen, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((InvalidVersionEffect) create((Qa.B_2) obj, (p9.d_2) obj2)).invokeSuspend(app.kotlin.support.C_2.a);
    }

    /**
     * Never suspends: t0_2.b runs on the incoming result before navigateToHome.
     */
    public final Object invokeSuspend(Object obj) {
        q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
        t0_2.b(obj);
        this.screen.navigateToHome();
        return app.kotlin.support.C_2.a;
    }
}
