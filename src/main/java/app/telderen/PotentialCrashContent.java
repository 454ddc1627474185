package app.telderen;

import com.miridex.common.ApplicationState;
import com.miridex.common.emergencyEvents.EmergencyEvent;
import com.miridex.common.emergencyEvents.PotentialCrashModel;
import com.miridex.companion.ui.PotentialCrashScreen;

import y0.L0_2;
import y0.Q_2;
import y0.W_2;

/**
 * Root content of the potential-crash screen. Which of the three parts is drawn depends on a
 * remembered flag and the event's severity.
 */
public final class PotentialCrashContent implements kotlin.jvm.functions.Function2 {
    public final PotentialCrashScreen screen;

    public PotentialCrashContent(PotentialCrashScreen potentialCrashScreen) {
        this.screen = potentialCrashScreen;
    }

    public final Object invoke(Object obj, Object obj2) {
        // If the low two bits of the second argument are 2 and E() returns true, only S() runs.
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) obj).getSkipping()) {
            L0_2 stateCollectAsState = K.c_2.a(((PotentialCrashModel) ((kotlin.Lazy) this.screen.potentialCrashModelLazy).getValue()).getStateFlow(), (androidx.compose.runtime.Composer) obj);
            W_2 stateCollectAsState2 = K.c_2.a(((ApplicationState) ((kotlin.Lazy) this.screen.applicationStateLazy).getValue()).getFleetFeatures(), (androidx.compose.runtime.Composer) obj);
            androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
            composer2.startReplaceGroup(-904197570);
            Object objNextSlot = composer2.rememberedValue();
            Q_2 composerEmptyValue = y0.l_2.a;
            if (objNextSlot == composerEmptyValue) {
                // The flag starts false and is created once, the first time the slot is empty.
                objNextSlot = y0.d_2.M(Boolean.FALSE, Q_2.f0);
                composer2.updateRememberedValue(objNextSlot);
            }
            W_2 mutableState = (W_2) objNextSlot;
            composer2.endReplaceGroup();
            boolean zBooleanValue = ((Boolean) mutableState.b()).booleanValue();
            kotlin.jvm.functions.Function1 function1 = mutableState.a();
            ApplicationState.FleetFeatures fleetFeatures = (ApplicationState.FleetFeatures) stateCollectAsState2.getValue();
            composer2.startReplaceGroup(-904194775);
            // The effect is rebuilt when f() reports a change for function1 or the fleet state. An
            // empty slot also rebuilds it.
            boolean zChanged = composer2.changed(function1) | composer2.changed(stateCollectAsState2);
            Object objNextSlot2 = composer2.rememberedValue();
            if (zChanged || objNextSlot2 == composerEmptyValue) {
                objNextSlot2 = new FleetFeatureEffect(function1, stateCollectAsState2, null);
                composer2.updateRememberedValue(objNextSlot2);
            }
            composer2.endReplaceGroup();
            y0.d_2.h(fleetFeatures, composer2, (kotlin.jvm.functions.Function2) objNextSlot2);
            // Every Y call is closed by q(false) on the same path. Keep them paired when adding or
            // moving branches.
            if (zBooleanValue) {
                composer2.startReplaceGroup(2034871836);
                this.screen.CrashSeverityContent(composer2, 0);
                composer2.endReplaceGroup();
            } else {
                composer2.startReplaceGroup(2034956683);
                // A severity of exactly 0.5 asks the user to confirm the crash.
                if (((EmergencyEvent) stateCollectAsState.getValue()).getCrashSeverity() == 0.5d) {
                    composer2.startReplaceGroup(2035026712);
                    this.screen.ConfirmationButtons(composer2, 0);
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(2035109761);
                    this.screen.EmergencyEventContent(composer2, 0);
                    composer2.endReplaceGroup();
                }
                composer2.endReplaceGroup();
            }
            return kotlin.Unit.INSTANCE;
        }
        ((androidx.compose.runtime.Composer) obj).skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
