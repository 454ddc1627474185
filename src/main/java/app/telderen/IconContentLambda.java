package app.telderen;

import L4.A2_2;
import L4.x4_2;

import M4.b5_2;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

/**
 * Icon content: ICON has type 0 and draws a tinted drawable. INFO, like any nonzero type, calls
 * A2_2.a.
 */
public final class IconContentLambda implements kotlin.jvm.functions.Function2 {
    public static final IconContentLambda ICON = new IconContentLambda(0);
    public static final IconContentLambda INFO = new IconContentLambda(1);
    public final int type;

    public IconContentLambda(int i) {
        this.type = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        // In both branches, low two bits equal to 2 with E() true run only S().
        if (this.type != 0) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
            if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
                ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
            } else {
                A2_2.a((androidx.compose.runtime.Composer) obj, 0);
            }
            return kotlin.Unit.INSTANCE;
        }
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) obj).getSkipping()) {
            ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
        } else {
            // The drawable id and the tint colour R0.t_2.c are fixed, so every ICON use looks the
            // same.
            W0.c_2 painter = b5_2.a(2131165364, (androidx.compose.runtime.Composer) obj, 6);
            long j = R0.t_2.c;
            // Tint filter: blend-mode filter on API 29+, Porter-Duff filter below.
            x4_2.a(painter, "", null, null, null, 0.0f,
                    new R0.l_2(j, 5,
                    Build.VERSION.SDK_INT >= 29 ? R0.m_2.a.a(j, 5)
                    : new PorterDuffColorFilter(R0.K_2.C(j), R0.K_2.F(5))), (androidx.compose.runtime.Composer) obj, 1572912, 60);
        }
        return kotlin.Unit.INSTANCE;
    }
}
