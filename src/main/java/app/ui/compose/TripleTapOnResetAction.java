/*
 * Provides two no-argument actions for TripleTapTrainingONFragment, chosen by id. Id 0 sets the
 * stored training result and end time to 0, calls resetManualMode on the SdkCore instance, and
 * then pops the back stack if a NavController is present. Any other id sends a back press to the
 * activity's dispatcher.
 */
package app.ui.compose;

import app.car.SdkCore;

import app.companion.MainNavigationHandler;

import androidx.navigation.NavController;

import com.miridex.common.ApplicationState;
import com.miridex.tripletaptraining.TripleTapTrainingONFragment;

import kotlin.Unit;

public final class TripleTapOnResetAction implements kotlin.jvm.functions.Function0 {
    public final int $classId;
    public final TripleTapTrainingONFragment fragment;

    public TripleTapOnResetAction(TripleTapTrainingONFragment tripleTapTrainingONFragment, int i) {
        this.$classId = i;
        this.fragment = tripleTapTrainingONFragment;
    }

    @Override
    public Object invoke() {
        switch (this.$classId) {
            case 0:
                // Both lazies on the fragment are resolved on first use here, and their types are
                // cast at each access.
                TripleTapTrainingONFragment tripleTapTrainingONFragment = this.fragment;
                ((ApplicationState) ((kotlin.Lazy) tripleTapTrainingONFragment.lazyFirst).getValue())
                        .setTripleTapTrainingResult(0);
                ((ApplicationState) ((kotlin.Lazy) tripleTapTrainingONFragment.lazyFirst).getValue())
                        .setTripleTapTrainingUntil(0L);
                // This runs after both values have been cleared, so the reset happens even when no
                // navigation follows.
                SdkCore.Companion.getInstance().resetManualMode();
                NavController dismissCallback = ((MainNavigationHandler) ((NavigationHolder) ((kotlin.Lazy) tripleTapTrainingONFragment.lazySecond).getValue())).navController;
                // When navController is null, the state reset above still stands but the screen
                // stays where it is.
                if (dismissCallback != null) {
                    dismissCallback.popBackStack();
                }
                return Unit.INSTANCE;
            default:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
