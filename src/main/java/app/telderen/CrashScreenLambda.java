package app.telderen;

import com.miridex.companion.ui.PotentialCrashScreen;

/**
 * Draws one part of PotentialCrashScreen: type 0 draws EmergencyEventContent, 1 draws
 * ConfirmationButtons, any other draws CrashSeverityContent.
 */
public final class CrashScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final PotentialCrashScreen screen;
    public final int flags;

    public CrashScreenLambda(PotentialCrashScreen potentialCrashScreen, int i, int i2) {
        this.type = i2;
        this.screen = potentialCrashScreen;
        this.flags = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                y0.m_2 composer = (y0.m_2) obj;
                ((Integer) obj2).getClass();
                // Each branch passes flags with its low bit set.
                this.screen.EmergencyEventContent((y0.m_2) obj, y0.d_2.Z(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                y0.m_2 composer2 = (y0.m_2) obj;
                ((Integer) obj2).getClass();
                this.screen.ConfirmationButtons((y0.m_2) obj, y0.d_2.Z(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                y0.m_2 composer3 = (y0.m_2) obj;
                ((Integer) obj2).getClass();
                this.screen.CrashSeverityContent((y0.m_2) obj, y0.d_2.Z(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
