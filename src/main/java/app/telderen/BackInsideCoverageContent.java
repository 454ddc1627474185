package app.telderen;

import app.car.ActionCallback;

import com.miridex.companion.ui.BackInsideCoverageScreen;

/**
 * Root content of BackInsideCoverageScreen, drawing L4.H_2.a with a remembered callback.
 */
public final class BackInsideCoverageContent implements kotlin.jvm.functions.Function2 {
    public final BackInsideCoverageScreen screen;

    public BackInsideCoverageContent(BackInsideCoverageScreen backInsideCoverageScreen) {
        this.screen = backInsideCoverageScreen;
    }

    public final Object invoke(Object obj, Object obj2) {
        // If the low two bits of the second argument are 2 and E() returns true, only S() runs.
        if ((((Number) obj2).intValue() & 3) != 2 || !((y0.q) obj).E()) {
            y0.q composer2 = (y0.q) obj;
            composer2.Y(902836643);
            BackInsideCoverageScreen backInsideCoverageScreen = this.screen;
            boolean zChanged = composer2.h(backInsideCoverageScreen);
            Object objNextSlot = composer2.N();
            // ActionCallback(11, screen) is rebuilt only when h() reports a change or the slot is
            // empty. Otherwise the same instance is reused.
            if (zChanged || objNextSlot == y0.l_2.a) {
                objNextSlot = new ActionCallback(11, backInsideCoverageScreen);
                composer2.i0(objNextSlot);
            }
            composer2.q(false);
            L4.H_2.a((kotlin.jvm.functions.Function0) objNextSlot, (y0.m_2) obj, 0);
            return kotlin.Unit.INSTANCE;
        }
        ((y0.q) obj).S();
        return kotlin.Unit.INSTANCE;
    }
}
