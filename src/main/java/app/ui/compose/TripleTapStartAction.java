/*
 * Provides two no-argument actions for TripleTapTrainingFragment, chosen by id. Id 0 starts the
 * training in ApplicationState and then navigates to tripleTapTrainingOnFragment. Any other id
 * forwards a back press to the activity.
 */
package app.ui.compose;

import app.companion.MainNavigationHandler;

import com.miridex.common.ApplicationState;
import com.miridex.tripletaptraining.TripleTapTrainingFragment;

import kotlin.Unit;
import com.miridex.companion.R;

public final class TripleTapStartAction implements kotlin.jvm.functions.Function0 {
    public final int $classId;
    public final TripleTapTrainingFragment fragment;

    public TripleTapStartAction(TripleTapTrainingFragment tripleTapTrainingFragment, int i) {
        this.$classId = i;
        this.fragment = tripleTapTrainingFragment;
    }

    @Override
    public Object invoke() {
        switch (this.$classId) {
            case 0:
                // The training is started before navigation, so the destination sees the started
                // state.
                TripleTapTrainingFragment tripleTapTrainingFragment = this.fragment;
                ((ApplicationState) ((kotlin.Lazy) tripleTapTrainingFragment.lazyFirst).getValue())
                        .startTripleTapTraining();
                ((MainNavigationHandler) ((NavigationHolder) ((kotlin.Lazy) tripleTapTrainingFragment.lazySecond).getValue()))
                        .navigateToDestination(R.id.tripleTapTrainingOnFragment, null);
                return Unit.INSTANCE;
            default:
                // requireActivity throws when the fragment has no activity.
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
        }
    }
}
