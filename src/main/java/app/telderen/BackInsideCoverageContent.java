/*
 * Composable content lambda for the back-inside-coverage screen. When it is not skipped, it
 * remembers one ActionCallback built from the screen and passes it as a Function0 to L4.H_2.a. The
 * callback is reused across recompositions until the composer reports that the screen instance
 * changed.
 */
package app.telderen;

import app.car.ActionCallback;

import com.miridex.companion.ui.BackInsideCoverageScreen;

public final class BackInsideCoverageContent implements kotlin.jvm.functions.Function2 {
    public final BackInsideCoverageScreen screen;

    public BackInsideCoverageContent(BackInsideCoverageScreen backInsideCoverageScreen) {
        this.screen = backInsideCoverageScreen;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Skips only when the low two bits of the changed flags equal 2 and the composer allows
        // skipping. Any other flag value, such as 0, 1 or 3, composes.
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) obj).getSkipping()) {
            androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
            composer2.startReplaceGroup(902836643);
            BackInsideCoverageScreen backInsideCoverageScreen = this.screen;
            boolean zChanged = composer2.changedInstance(backInsideCoverageScreen);
            Object objNextSlot = composer2.rememberedValue();
            // Rebuilds the callback when the screen instance changed or the slot is still empty on
            // first composition, so a new screen gets a new callback.
            if (zChanged || objNextSlot == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                objNextSlot = new ActionCallback(11, backInsideCoverageScreen);
                composer2.updateRememberedValue(objNextSlot);
            }
            composer2.endReplaceGroup();
            L4.H_2.a((kotlin.jvm.functions.Function0) objNextSlot, (androidx.compose.runtime.Composer) obj, 0);
            return kotlin.Unit.INSTANCE;
        }
        ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
