/*
 * Holds the arguments of one of two action bar composables so that the call can be run again. Kind
 * 0 replays VehicleScreens.primaryActionBar and kind 1 replays secondaryActionBar, each with the
 * stored view model, callback and changed flags.
 */
package app.form.ui;

import app.checklist.ui.ChecklistFormViewModel;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class ActionBarContent implements Function2 {
    final public ChecklistFormViewModel viewModel;

    final public Function0 onAction;

    public final int changed;

    public final int kind;

    @Override
    final public java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object flagsArg) {
        Composer you = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        Function0 foo = this.onAction;
        switch (kind) {
            case 0: {
                // The flag word passed to invoke is ignored; the stored word with its lowest bit
                // set goes through updateChangedFlags instead.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VehicleScreens.primaryActionBar(flags, viewModel, you, foo);
                return Unit.INSTANCE;
            }
            default: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VehicleScreens.secondaryActionBar(flags, viewModel, you, foo);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Taking the view model first yields kind 0, the primary bar.
     */
    public ActionBarContent(ChecklistFormViewModel model, Function0 f, int i) {
        super();
        kind = 0;
        viewModel = model;
        onAction = f;
        changed = i;
    }

    /**
     * Taking the callback first yields kind 1, the secondary bar, so swapping the argument order
     * changes which bar is drawn.
     */
    public ActionBarContent(Function0 function, ChecklistFormViewModel f, int i) {
        super();
        kind = 1;
        onAction = function;
        viewModel = f;
        changed = i;
    }
}
