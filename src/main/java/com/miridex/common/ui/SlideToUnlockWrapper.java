/*
 * Serves as the Compose content lambda for two composables chosen by kind. Kind 0 redraws the
 * slide-to-unlock wrapper with a Function0 content, and any other kind shows a chart section with
 * a ColorSensorState. Both receive the two captured ints.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import app.pin.ChartSection;

import app.sensor.ColorSensorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SlideToUnlockWrapper implements Function2 {
    public final int kind;
    public final int widthValue;
    public final int heightValue;
    public final Object content;
    public final int flags;

    /**
     * content is stored as Object and the caller sets kind, so a wrong pairing fails only at
     * invoke, with ClassCastException.
     */
    public SlideToUnlockWrapper(int widthValue, int heightValue, int flags, int kind, Object content) {
        this.kind = kind;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) changedObj;
                return SlideToUnlockButtonKt.recomposeSlideToUnlockWrapper(this.widthValue, this.heightValue, (Function0) this.content, this.flags, composer, changed);
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) changedObj).intValue();
                // This branch discards the caller's changed value and derives one from flags with
                // the lowest bit set; for example, flags 2 becomes 3.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ChartSection.showSection(this.widthValue, this.heightValue, (ColorSensorState) this.content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
