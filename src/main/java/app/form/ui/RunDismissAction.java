/*
 * A no-argument callback that moves the held checklist form view model forward by calling goNext.
 */
package app.form.ui;

import app.checklist.ui.ChecklistFormViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class RunDismissAction implements Function0 {
    final public ChecklistFormViewModel viewModel;

    public final int kind;

    @Override
    final public java.lang.Object invoke() {
        // Both branches call goNext, so the kind passed to the constructor does not change what
        // invoke does.
        switch (kind) {
            case 0: {
                Object bar = this.viewModel;
                {
                    ((ChecklistFormViewModel) bar).goNext();
                }
                return Unit.INSTANCE;
            }
            default: {
                Object model = this.viewModel;
                {
                    ((ChecklistFormViewModel) model).goNext();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public RunDismissAction(ChecklistFormViewModel model, int value) {
        kind = value;
        // The view model must be non-null by the time invoke runs, or the goNext call throws.
        viewModel = model;
    }
}
