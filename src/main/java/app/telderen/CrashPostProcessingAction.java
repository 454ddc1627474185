/*
 * Action for the potential-crash screen that writes a debug log entry and then sets the crash
 * model's post-processing state. Type 0 moves the model to CONTINUE_TO_ALERT; type 1 and any other
 * type set OK_TO_CANCEL. The model comes from the screen's Lazy holder, so the first call
 * initialises it.
 */
package app.telderen;

import timber.log.Timber;

import com.miridex.common.emergencyEvents.PostProcessingState;
import com.miridex.common.emergencyEvents.PotentialCrashModel;
import com.miridex.companion.ui.PotentialCrashScreen;

public final class CrashPostProcessingAction implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final PotentialCrashScreen screen;

    /**
     * Takes the screen first and the type second, the reverse of the field order.
     */
    public CrashPostProcessingAction(PotentialCrashScreen potentialCrashScreen, int i) {
        this.type = i;
        this.screen = potentialCrashScreen;
    }

    /**
     * The model is read from the lazy field on each call. That field must be an kotlin.Lazy or the cast
     * throws. Timber.d always runs before the state changes.
     */
    public final Object invoke() {
        // Example: type 0 leads to CONTINUE_TO_ALERT, while types 1, 2 or -1 all reach
        // OK_TO_CANCEL.
        switch (this.type) {
            case 0:
                Object[] objArr = new Object[0];
                Timber.Forest.getClass();
                Timber.d((String) null, objArr);
                ((PotentialCrashModel) ((kotlin.Lazy) this.screen.potentialCrashModelLazy).getValue()).setPostProcessing(PostProcessingState.CONTINUE_TO_ALERT);
                return kotlin.Unit.INSTANCE;
            case 1:
                Object[] objArr2 = new Object[0];
                Timber.Forest.getClass();
                Timber.d((String) null, objArr2);
                ((PotentialCrashModel) ((kotlin.Lazy) this.screen.potentialCrashModelLazy).getValue()).setPostProcessing(PostProcessingState.OK_TO_CANCEL);
                return kotlin.Unit.INSTANCE;
            default:
                Object[] objArr3 = new Object[0];
                Timber.Forest.getClass();
                Timber.d((String) null, objArr3);
                ((PotentialCrashModel) ((kotlin.Lazy) this.screen.potentialCrashModelLazy).getValue()).setPostProcessing(PostProcessingState.OK_TO_CANCEL);
                return kotlin.Unit.INSTANCE;
        }
    }
}
