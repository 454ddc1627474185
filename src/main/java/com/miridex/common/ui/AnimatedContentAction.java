/*
 * Wraps one of two keyboard-related UI actions as a Function0. Kind 0 dismisses a bottom-sheet
 * drawer, and any other kind clears and hides animated content; both receive the captured
 * SoftwareKeyboardController.
 */
package com.miridex.common.ui;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 treats value as a Function1 for dismissDrawer. Every other kind casts value to MutableTransitionState,
 * and a mismatch throws ClassCastException.
 */
public final class AnimatedContentAction implements Function0 {
    public final int kind;
    public final SoftwareKeyboardController state;
    public final Object value;

    /**
     * Stores value without checking it against kind, so a mismatch surfaces only when invoke runs.
     */
    public AnimatedContentAction(SoftwareKeyboardController state, Object value, int kind) {
        this.kind = kind;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CMSBottomSheetKt$CMSBottomSheet$4$2.dismissDrawer(this.state, (Function1) this.value);
            default: {
                androidx.compose.animation.core.MutableTransitionState transitionState = (androidx.compose.animation.core.MutableTransitionState) this.value;
                return CMSAnimatedContentKt.clearAndHide(this.state, transitionState);
            }
        }
    }
}
