/*
 * Composable wrapper with two uses chosen by kind. Kind 0 restarts TechSupportFragment.showLogo
 * with a drawable and a float. Any other kind forwards to invokeTimeColumn with two strings, a
 * float, an int and the incoming composer and flags.
 */
package app.techsupport;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.miridex.common.ui.TripTimeAndLocationsKt;
import com.miridex.techsupport.TechSupportFragment;

public final class TripTimeLambda implements Function2 {
    public final int arg3;
    public final float arg2;
    public final Object arg1;
    public final Object arg0;
    public final int kind;

    public TripTimeLambda(Object value, Object str, float value2, int intValue, int kind) {
        this.kind = kind;
        this.arg0 = value;
        this.arg1 = str;
        this.arg2 = value2;
        this.arg3 = intValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For kind 0, arg3 serves as change flags with bit 0 set; for other kinds it is
                // passed as a plain int.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(arg3 | 1);
                ((TechSupportFragment) arg0).showLogo((Drawable) arg1, arg2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                // Returns whatever invokeTimeColumn returns, not Unit, and passes the incoming
                // flags unchanged.
                return TripTimeAndLocationsKt.invokeTimeColumn((String) arg0, (String) arg1, arg2, arg3, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
