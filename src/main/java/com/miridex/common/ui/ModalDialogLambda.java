/*
 * Composable callback with two bodies that share one set of Object-typed fields. Selector 0 passes
 * four strings and two actions to ModalDialogKt.invokeModalDialog. Any other selector passes
 * application state, localization, view model, two actions and content to
 * ScreenLayout.screenContent. Each constructor fixes the selector and fills the fields with the
 * types its body later casts back, so a constructor and its branch must change together.
 */
package com.miridex.common.ui;

import app.common.ScreenLayout;

import app.checklist.ui.ChecklistFormViewModel;

import com.miridex.common.ApplicationState;
import com.miridex.common.localization.LocalizationManager;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModalDialogLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    /**
     * Holds the dialog type for selector 0 and the padding for selector 1.
     */
    public final int int2;

    // Dialog texts for the dialog body, or state, localization, view model and content for the screen body.
    public final Object messageOrState;

    public final Object titleOrLocalization;

    public final Object secondaryTextOrViewModel;

    public final Function0 action1;

    public final Function0 action2;

    public final Object primaryTextOrContent;

    /**
     * Compose changed flags captured at construction.
     */
    public final int int1;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is the caller's changed-flag Integer, and only the dialog body
        // passes it on.
        int intValue = ((Integer) obj2).intValue();
        switch (selector) {
            case 0:
                // primaryTextOrContent is passed fourth and action1 holds the secondary action,
                // matching the dialog constructor's parameter order.
                return ModalDialogKt.invokeModalDialog((String) messageOrState, (String) titleOrLocalization, (String) secondaryTextOrViewModel, (String) primaryTextOrContent, action1, action2, int2, int1, composer, intValue);

            default:
                // Bit 0 of the captured flags is set before updateChangedFlags, so captured 6
                // becomes 7. The incoming intValue is not used in this branch.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(int1 | 1);
                ScreenLayout.screenContent(int2, (ApplicationState) messageOrState, (LocalizationManager) titleOrLocalization, (ChecklistFormViewModel) secondaryTextOrViewModel, action1, action2, (Function1) primaryTextOrContent, composer, changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * Screen-body constructor, which forces selector to 1.
     */
    public ModalDialogLambda(int padding, ApplicationState applicationState, LocalizationManager localeManager, ChecklistFormViewModel viewModel, Function0 action, Function0 secondAction, Function1 content, int changed) {
        this.selector = 1;
        this.int2 = padding;
        this.messageOrState = applicationState;
        this.titleOrLocalization = localeManager;
        this.secondaryTextOrViewModel = viewModel;
        this.action1 = action;
        this.action2 = secondAction;
        this.primaryTextOrContent = content;
        this.int1 = changed;
    }

    /**
     * Dialog-body constructor, which forces selector to 0. secondaryAction lands in action1 and
     * primaryAction in action2.
     */
    public ModalDialogLambda(String message, String title, String secondaryText, String primaryText, Function0 secondaryAction, Function0 primaryAction, int dialogType, int changed) {
        this.selector = 0;
        this.messageOrState = message;
        this.titleOrLocalization = title;
        this.secondaryTextOrViewModel = secondaryText;
        this.primaryTextOrContent = primaryText;
        this.action1 = secondaryAction;
        this.action2 = primaryAction;
        this.int2 = dialogType;
        this.int1 = changed;
    }
}
