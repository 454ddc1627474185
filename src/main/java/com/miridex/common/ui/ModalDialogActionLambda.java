/*
 * Zero-argument callback that forwards its captured coroutine scope and action to one of two
 * static helpers on ModalDialogKt$ModalDialog$2, chosen by selector.
 */
package com.miridex.common.ui;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

public final class ModalDialogActionLambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int selector;

    public final CoroutineScope scope;

    public final Function0 action;

    public ModalDialogActionLambda(CoroutineScope scope, Function0 action, int selector) {
        this.selector = selector;
        this.scope = scope;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ModalDialogKt$ModalDialog$2.ModalDialogAction$lambda$9$lambda$2(this.scope, this.action);
            // Every selector other than 0, negatives included, runs this second helper.
            default:
                return ModalDialogKt$ModalDialog$2.ModalDialogAction$lambda$8$lambda$1(this.scope, this.action);
        }
    }
}
