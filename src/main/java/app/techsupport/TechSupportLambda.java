/*
 * Composable wrapper that calls one of two composables again with its captured arguments when
 * Compose restarts it. Kind 0 treats the receiver as a TechSupportFragment and calls
 * showSupportContent with four strings, a CompanionFleet and a Drawable. Any other kind treats the
 * receiver as ApplicationState and calls DashboardContent with four emergency models, a message
 * repository and a Function0. The constructor parameter names fit kind 0 only; under other kinds
 * the same slots hold the dashboard arguments.
 */
package app.techsupport;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import org.koin.core.component.KoinComponent;
import app.emergency3.DashboardComposables;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.messages.UserMessageRepository;

import com.miridex.common.ApplicationState;
import com.miridex.common.emergencyEvents.CrashDecisionModel;
import com.miridex.common.emergencyEvents.PotentialCrashModel;
import com.miridex.common.emergencyEvents.SOSModel;
import com.miridex.common.emergencyEvents.TripleTapModel;
import com.miridex.common.model.CompanionFleet;
import com.miridex.techsupport.TechSupportFragment;

public final class TechSupportLambda implements Function2 {
    /**
     * Holds flag bits rather than a count: it goes to updateChangedFlags with bit 0 set.
     */
    public final int argCount;
    public final KoinComponent receiver;
    public final int kind;

    /**
     * Each slot is cast to a type that depends on kind, so a value of the wrong type for the
     * chosen kind throws ClassCastException only when invoke runs.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    public TechSupportLambda(KoinComponent value, Object operatorName, Object fleetLogoDrawable, Object emergencyNumber, Object companionNumber, Object supportFleet, Object emergencySupportLogo, int argCount, int kind) {
        this.kind = kind;
        receiver = value;
        arg0 = operatorName;
        arg1 = fleetLogoDrawable;
        arg2 = emergencyNumber;
        arg3 = companionNumber;
        arg4 = supportFleet;
        arg5 = emergencySupportLogo;
        this.argCount = argCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(argCount | 1);
                ((TechSupportFragment) receiver).showSupportContent((String) arg0, (String) arg1, (String) arg2, (String) arg3, (CompanionFleet) arg4, (Drawable) arg5, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(argCount | 1);
                // Here the receiver must be an ApplicationState, so building this kind with
                // another KoinComponent fails at the cast.
                DashboardComposables.DashboardContent((ApplicationState) receiver, (PotentialCrashModel) arg0, (CrashDecisionModel) arg1, (TripleTapModel) arg2, (SOSModel) arg3, (UserMessageRepository) arg4, (Function0) arg5, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
