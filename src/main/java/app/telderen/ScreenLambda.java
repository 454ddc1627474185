/*
 * Restart lambda over three composables whose two stored arguments are held as Object: type 0
 * calls D2_2.a, type 1 calls CameraKt.invokeCancelButton, and any other type calls R3_2.a. Types 0
 * and 2 forward the stored flags with bit 0 set through updateChangedFlags, plus the extra int.
 * Type 1 forwards the flags unchanged and the incoming Integer, and returns whatever that call
 * returns.
 */
package app.telderen;

import L4.D2_2;
import L4.R3_2;

import com.miridex.common.ui.camera.CameraKt;

/**
 * What receiver and argument must hold depends on type. 0 needs two Strings, 1 needs androidx.compose.ui.Modifier and
 * kotlin.jvm.functions.Function0, any other needs String and kotlin.jvm.functions.Function0; a mismatch throws ClassCastException.
 */
public final class ScreenLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final Object receiver;
    public final Object argument;
    public final int flags;
    public final int extra;

    /**
     * Takes receiver, argument, flags and extra, with the type last.
     */
    public ScreenLambda(Object obj, Object obj2, int i, int i2, int i3) {
        this.type = i3;
        this.receiver = obj;
        this.argument = obj2;
        this.flags = i;
        this.extra = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // D2_2.a takes the flags before the composer and the extra word last.
                D2_2.a((String) this.receiver, (String) this.argument, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), (androidx.compose.runtime.Composer) obj, this.extra);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                // Only this branch uses the incoming integer; the other branches only check its
                // type.
                int iIntValue = ((Integer) obj2).intValue();
                // Unlike the other branches, the flags pass through unchanged and the call's own
                // result is returned instead of Unit.
                return CameraKt.invokeCancelButton((androidx.compose.ui.Modifier) this.receiver, (kotlin.jvm.functions.Function0) this.argument, this.flags, this.extra, (androidx.compose.runtime.Composer) obj, iIntValue);
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                R3_2.a((String) this.receiver, (kotlin.jvm.functions.Function0) this.argument, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extra);
                return kotlin.Unit.INSTANCE;
        }
    }
}
