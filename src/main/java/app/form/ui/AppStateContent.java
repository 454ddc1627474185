/*
 * Captures the arguments of VehicleScreens.VehicleInfoScreen and calls it again when invoked with
 * a composer. It passes the captured index, application state, view model, two strings and
 * callback in constructor order, followed by the composer and the recomputed flags. The incoming
 * flag argument only has to unbox as an Integer; its value is not used.
 */
package app.form.ui;

import com.miridex.common.ApplicationState;

import app.checklist.ui.ChecklistFormViewModel;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final public class AppStateContent implements Function2 {
    final public int index;

    final public ApplicationState state;

    final public ChecklistFormViewModel viewModel;

    final public String firstText;

    final public String secondText;

    final public Function0 onAction;

    public final int changed;

    @Override
    final public java.lang.Object invoke(java.lang.Object composerArg, java.lang.Object flagsArg) {
        Composer foo = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        {
            int position = this.index;
            ApplicationState bar = this.state;
            ChecklistFormViewModel model = this.viewModel;
            String first = this.firstText;
            String foo1 = this.secondText;
            Function0 action = this.onAction;
            // Setting the lowest bit of the stored changed word before updateChangedFlags leaves
            // its other bits as captured.
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            {
                VehicleScreens.VehicleInfoScreen(position, bar, model, first, foo1, action, foo, flags);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * The parameters map one-to-one onto the fields and onto VehicleInfoScreen's first six
     * arguments.
     */
    public AppStateContent(int value, ApplicationState applicationState, ChecklistFormViewModel checklistFormViewModel, String str, String str2, Function0 function0, int i) {
        index = value;
        state = applicationState;
        viewModel = checklistFormViewModel;
        firstText = str;
        secondText = str2;
        onAction = function0;
        changed = i;
    }
}
