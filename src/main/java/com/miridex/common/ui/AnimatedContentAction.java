package com.miridex.common.ui;

import k1.P0_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 treats value as a Function1 for dismissDrawer. Every other kind casts value to f0.N_2,
 * and a mismatch throws ClassCastException.
 */
public final class AnimatedContentAction implements Function0 {
    public final int kind;
    public final P0_2 state;
    public final Object value;

    public AnimatedContentAction(P0_2 state, Object value, int kind) {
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
                f0.N_2 transitionState = (f0.N_2) this.value;
                return CMSAnimatedContentKt.clearAndHide(this.state, transitionState);
            }
        }
    }
}
