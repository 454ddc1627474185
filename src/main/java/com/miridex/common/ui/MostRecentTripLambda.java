/*
 * Acts as the recompose callback for two composables chosen by kind: kind 0 re-runs the back-press
 * handler, and any other kind re-runs the most-recent-trip button. Both receive the same captured
 * action, enabled flag and two flag ints, plus the composer and the changed value unmodified.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MostRecentTripLambda implements Function2 {
    public final int kind;
    public final Function0 action;
    public final boolean enabled;
    public final int flags;
    public final int flagsExtra;

    /**
     * kind is the last constructor parameter, after flags, flagsExtra, enabled and action.
     */
    public MostRecentTripLambda(int flags, int flagsExtra, boolean enabled, Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
        this.enabled = enabled;
        this.flags = flags;
        this.flagsExtra = flagsExtra;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) changedObj;
                return BackPressHandlerKt.recomposeBackPressHandler(this.action, this.enabled, this.flags, this.flagsExtra, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) changedObj;
                return MostRecentTripKt.recomposeMostRecentTripButton(this.action, this.enabled, this.flags, this.flagsExtra, composer, changed);
            }
        }
    }
}
