/*
 * Runs one of four no-argument actions chosen by id, using three stored values whose types depend
 * on that id. Id 0 either sets a MutableState to true or restarts the training and navigates to
 * its screen. Id 1 toggles through a callback while the selection mode is None. Id 2 calls one of
 * two callbacks with true. Any other id passes a LocalDate to a callback unless the flag is set.
 */
package app.ui.compose;

import app.companion.MainNavigationHandler;

import app.ecall.ui.SelectionMode;

import com.miridex.common.ApplicationState;
import com.miridex.tripletaptraining.TripleTapTrainingUnsuccessfulFragment;

import java.time.LocalDate;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import com.miridex.companion.R;

/**
 * Four bodies share three fields whose meaning depends on the id. The first constructor fixes id 1
 * and, whatever the parameter names say, stores the kotlin.jvm.functions.Function1 in $onDateSelected and the boolean in
 * $initialSelectedManufacturer.
 */
public final class TripleTapResultAction implements kotlin.jvm.functions.Function0 {
    public final int $classId;
    public final boolean $initialSelectedManufacturer;
    public final Object $onDateSelected;
    public final Object $state;

    public TripleTapResultAction(SelectionMode state, kotlin.jvm.functions.Function1 initialSelectedManufacturer, boolean onDateSelected) {
        this.$classId = 1;
        this.$state = state;
        this.$onDateSelected = initialSelectedManufacturer;
        this.$initialSelectedManufacturer = onDateSelected;
    }

    /**
     * The values are stored in field order after the id, and the caller must pick types that suit
     * that id's casts, for example a fragment, a MutableState and a flag for id 0.
     */
    public TripleTapResultAction(int i,
            Object state,
            Object initialSelectedManufacturer,
            boolean onSelectStrategy) {
        this.$classId = i;
        this.$state = state;
        this.$onDateSelected = initialSelectedManufacturer;
        this.$initialSelectedManufacturer = onSelectStrategy;
    }

    @Override
    public Object invoke() {
        switch (this.$classId) {
            case 0:
                // When the flag is true, only the state is set and no navigation happens.
                if (this.$initialSelectedManufacturer) {
                    ((MutableState) this.$onDateSelected)
                            .setValue(Boolean.TRUE);
                } else {
                    // The order is back press first, then startTripleTapTraining, then navigation
                    // to tripleTapTrainingOnFragment. The application state lazy is resolved here
                    // if it is not yet resolved.
                    TripleTapTrainingUnsuccessfulFragment tripleTapTrainingUnsuccessfulFragment = (TripleTapTrainingUnsuccessfulFragment) this.$state;
                    tripleTapTrainingUnsuccessfulFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    ((ApplicationState) ((kotlin.Lazy) tripleTapTrainingUnsuccessfulFragment.applicationStateLazy)
                            .getValue()).startTripleTapTraining();
                    ((MainNavigationHandler) ((NavigationHolder) ((kotlin.Lazy) tripleTapTrainingUnsuccessfulFragment.helperLazy)
                            .getValue())).navigateToDestination(R.id.tripleTapTrainingOnFragment, null);
                }
                return Unit.INSTANCE;
            case 1:
                // With mode None and a stored false, the callback receives true, and any other
                // SelectionMode does nothing.
                if ((SelectionMode) this.$state == SelectionMode.None) {
                    ((kotlin.jvm.functions.Function1) this.$onDateSelected).invoke(true ^ this.$initialSelectedManufacturer);
                }
                return Unit.INSTANCE;
            case 2:
                // Here the flag picks which stored callback runs, and both receive true.
                if (this.$initialSelectedManufacturer) {
                    ((kotlin.jvm.functions.Function1) this.$state).invoke(true);
                } else {
                    ((kotlin.jvm.functions.Function1) this.$onDateSelected).invoke(true);
                }
                return Unit.INSTANCE;
            default:
                // A null LocalDate passes the cast and is passed on as null, and a true flag
                // suppresses the call altogether.
                if (!this.$initialSelectedManufacturer) {
                    ((kotlin.jvm.functions.Function1) this.$state)
                            .invoke((LocalDate) this.$onDateSelected);
                }
                return Unit.INSTANCE;
        }
    }
}
