/*
 * Restart lambda for three PotentialCrashScreen composables on one screen instance: type 0 re-runs
 * EmergencyEventContent, type 1 runs ConfirmationButtons, and any other type runs
 * CrashSeverityContent. Each call passes the composer it receives and the stored flags with bit 0
 * set through updateChangedFlags.
 */
package app.telderen;

import com.miridex.companion.ui.PotentialCrashScreen;

public final class CrashScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final PotentialCrashScreen screen;
    public final int flags;

    /**
     * The second int selects the composable and the first is the flags word; swapping them would
     * run the wrong section.
     */
    public CrashScreenLambda(PotentialCrashScreen potentialCrashScreen, int i, int i2) {
        this.type = i2;
        this.screen = potentialCrashScreen;
        this.flags = i;
    }

    /**
     * The incoming Integer is only checked for its type, so a null there throws before any
     * composable runs.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                this.screen.EmergencyEventContent((androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                this.screen.ConfirmationButtons((androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                this.screen.CrashSeverityContent((androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
