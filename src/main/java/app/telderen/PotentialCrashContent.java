/*
 * Root content for the potential-crash screen. It collects the crash model's event flow and the
 * application's fleet features as Compose state, and keeps a remembered boolean. It launches
 * FleetFeatureEffect keyed on the fleet-feature value, which sets the boolean to whether that
 * value is Fnol. When the boolean is true it shows CrashSeverityContent; otherwise the current
 * event's crash severity picks ConfirmationButtons or EmergencyEventContent.
 */
package app.telderen;

import com.miridex.common.ApplicationState;
import com.miridex.common.emergencyEvents.EmergencyEvent;
import com.miridex.common.emergencyEvents.PotentialCrashModel;
import com.miridex.companion.ui.PotentialCrashScreen;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class PotentialCrashContent implements kotlin.jvm.functions.Function2 {
    public final PotentialCrashScreen screen;

    public PotentialCrashContent(PotentialCrashScreen potentialCrashScreen) {
        this.screen = potentialCrashScreen;
    }

    public final Object invoke(Object obj, Object obj2) {
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.Composer) obj).getSkipping()) {
            // Both Lazy holders are read on every composition; the first read initialises the
            // model or the application state.
            State stateCollectAsState = androidx.compose.runtime.SnapshotStateKt.collectAsState(((PotentialCrashModel) ((kotlin.Lazy) this.screen.potentialCrashModelLazy).getValue()).getStateFlow(), null, (androidx.compose.runtime.Composer) obj, 0, 1);
            State stateCollectAsState2 = androidx.compose.runtime.SnapshotStateKt.collectAsState(((ApplicationState) ((kotlin.Lazy) this.screen.applicationStateLazy).getValue()).getFleetFeatures(), null, (androidx.compose.runtime.Composer) obj, 0, 1);
            androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
            composer2.startReplaceGroup(-904197570);
            Object objNextSlot = composer2.rememberedValue();
            Object composerEmptyValue = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The boolean state is created only on the first composition, starts false, and then
            // survives recompositions.
            if (objNextSlot == composerEmptyValue) {
                objNextSlot = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer2.updateRememberedValue(objNextSlot);
            }
            MutableState mutableState = (MutableState) objNextSlot;
            composer2.endReplaceGroup();
            boolean zBooleanValue = ((Boolean) mutableState.component1()).booleanValue();
            // component2 of a MutableState is its setter, so the effect can write the boolean
            // without holding the state object.
            kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) mutableState.component2();
            ApplicationState.FleetFeatures fleetFeatures = (ApplicationState.FleetFeatures) stateCollectAsState2.getValue();
            composer2.startReplaceGroup(-904194775);
            // The effect instance is rebuilt when the setter or the collected fleet state object
            // changes, so it does not keep writing through an older setter.
            boolean zChanged = composer2.changed(function1) | composer2.changed(stateCollectAsState2);
            Object objNextSlot2 = composer2.rememberedValue();
            if (zChanged || objNextSlot2 == composerEmptyValue) {
                objNextSlot2 = new FleetFeatureEffect(function1, stateCollectAsState2, null);
                composer2.updateRememberedValue(objNextSlot2);
            }
            composer2.endReplaceGroup();
            // LaunchedEffect restarts whenever the fleet-feature value changes, so the boolean
            // follows it: Fnol sets true and any other value sets false.
            androidx.compose.runtime.EffectsKt.LaunchedEffect(fleetFeatures, (kotlin.jvm.functions.Function2) objNextSlot2, composer2, 0);
            // Each branch sits in its own replace group with a distinct key, so switching sections
            // replaces the old content's slots instead of reusing them.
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
                    // Any other severity, such as 0.49 or 1.0, lands here. The test is an exact
                    // double comparison, so a value that only rounds to 0.5 also shows
                    // EmergencyEventContent.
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
