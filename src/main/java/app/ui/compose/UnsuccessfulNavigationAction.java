/*
 * Provides two no-argument actions for TripleTapTrainingUnsuccessfulFragment: id 0 sends a back
 * press to the activity, and any other id calls the fragment's navigateToHome.
 */
package app.ui.compose;

import com.miridex.tripletaptraining.TripleTapTrainingUnsuccessfulFragment;

import kotlin.Unit;

public final class UnsuccessfulNavigationAction implements kotlin.jvm.functions.Function0 {
    public final int $classId;
    public final TripleTapTrainingUnsuccessfulFragment fragment;

    public UnsuccessfulNavigationAction(TripleTapTrainingUnsuccessfulFragment tripleTapTrainingUnsuccessfulFragment, int i) {
        this.$classId = i;
        this.fragment = tripleTapTrainingUnsuccessfulFragment;
    }

    @Override
    public Object invoke() {
        switch (this.$classId) {
            case 0:
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                // Every id except 0 reaches this branch.
                this.fragment.navigateToHome();
                return Unit.INSTANCE;
        }
    }
}
