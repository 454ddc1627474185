/*
 * Serves as the Compose content lambda for two composables, and the constructor used decides which
 * one runs: the first sets kind 0 and redraws the action sheet, the second sets kind 1 and draws a
 * message card. The two kinds share fields, so items holds a List or a String and onAction a
 * Function1 or HeaderClickHandlers. Each branch casts these back at invoke time.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import app.ecall.ui.HeaderClickHandlers;

import app.pin.MessageCardKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionSheetLambda implements Function2 {
    public final int kind;
    public final String title;
    public final Object items;
    public final boolean enabled;
    public final boolean dismissible;
    public final Object onAction;
    public final Function0 onDismiss;
    public final int flags;
    public final int flagsExtra;

    public ActionSheetLambda(String title, List items, boolean enabled, boolean dismissible, Function1 onAction, Function0 onDismiss, int flags, int flagsExtra) {
        this.kind = 0;
        this.title = title;
        this.items = items;
        this.enabled = enabled;
        this.dismissible = dismissible;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.flagsExtra = flagsExtra;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        Integer changedValue = (Integer) changedObj;
        switch (kind) {
            case 0: {
                // Kind 0 hands the caller's changed value to showActionSheet unmodified.
                int changed = changedValue;
                return ActionSheetKt.showActionSheet(this.title, (List) this.items, this.enabled, this.dismissible, (Function1) this.onAction, this.onDismiss, this.flags, this.flagsExtra, composer, changed);
            }
            default: {
                // Kind 1 only unboxes the incoming value, which throws NullPointerException on
                // null. It then derives the flags from the captured flagsExtra with its lowest bit
                // set; for example, flagsExtra 6 becomes 7 before updateChangedFlags.
                changedValue.intValue();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsExtra | 1);
                HeaderClickHandlers handlers = (HeaderClickHandlers) this.onAction;
                MessageCardKt.MessageCard(this.enabled, this.flags, this.onDismiss, this.dismissible, this.title, (String) this.items, handlers, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The parameters follow MessageCard's argument order rather than the first constructor's, and
     * this is the only constructor that sets kind 1.
     */
    public ActionSheetLambda(boolean enabled, int flags, Function0 onDismiss, boolean dismissible, String title, String items, HeaderClickHandlers onAction, int flagsExtra) {
        this.kind = 1;
        this.enabled = enabled;
        this.flags = flags;
        this.onDismiss = onDismiss;
        this.dismissible = dismissible;
        this.title = title;
        this.items = items;
        this.onAction = onAction;
        this.flagsExtra = flagsExtra;
    }
}
