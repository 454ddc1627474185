/*
 * Serves as the recompose callback for a bottom sheet (kind 0) or the most-recent-trip card (kind
 * 1), and the constructor used decides the kind. animation holds a DesiredAnimation or a
 * Function0, and content holds a Function2 or a TripHolder; invoke casts both back. Both branches
 * pass the changed value through unmodified.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import com.miridex.common.model.TripHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final Object animation;
    public final boolean enabled;
    public final Object content;
    public final int width;
    public final int height;

    public SheetContentLambda(Function0 onDismiss, DesiredAnimation animation, boolean enabled, Function2 content, int width, int height) {
        this.kind = 0;
        this.onDismiss = onDismiss;
        this.animation = animation;
        this.enabled = enabled;
        this.content = content;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) changedObj;
                return CMSBottomSheetKt.recomposeCMSBottomSheet(this.onDismiss, (DesiredAnimation) this.animation, this.enabled, (Function2) this.content, this.width, this.height, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) changedObj;
                // This call puts content before enabled, unlike the bottom-sheet branch, which
                // matches the second constructor's parameter order.
                return MostRecentTripKt.recomposeMostRecentTrip(this.onDismiss, (Function0) this.animation, (TripHolder) this.content, this.enabled, this.width, this.height, composer, changed);
            }
        }
    }

    /**
     * This is the only constructor that yields kind 1. width and height keep the same names and
     * positions as in the first constructor.
     */
    public SheetContentLambda(Function0 onDismiss, Function0 animation, TripHolder content, boolean enabled, int width, int height) {
        this.kind = 1;
        this.onDismiss = onDismiss;
        this.animation = animation;
        this.content = content;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
    }
}
