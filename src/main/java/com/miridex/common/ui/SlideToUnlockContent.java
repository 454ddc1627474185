/*
 * Captures the twelve arguments of the slide-to-unlock button so Compose can re-run it. Each
 * invoke forwards them in constructor order, followed by the composer and the changed value.
 */
package com.miridex.common.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SlideToUnlockContent implements Function2 {
    public final String label;
    /**
     * width, height, offset and duration are raw long values, passed on with no conversion or
     * range check in this class.
     */
    public final long width;
    public final long height;
    public final androidx.compose.ui.graphics.painter.Painter brush;
    public final long offset;
    public final kotlin.Pair onUnlock;
    public final long duration;
    public final int color;
    public final Function0 onComplete;
    public final int paddingStart;
    public final int paddingEnd;
    public final int flags;

    public SlideToUnlockContent(String label, long width, long height, androidx.compose.ui.graphics.painter.Painter brush, long offset, kotlin.Pair onUnlock, long duration, int color, Function0 onComplete, int paddingStart, int paddingEnd, int flags) {
        this.label = label;
        this.width = width;
        this.height = height;
        this.brush = brush;
        this.offset = offset;
        this.onUnlock = onUnlock;
        this.duration = duration;
        this.color = color;
        this.onComplete = onComplete;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException if changedObj is null. The value reaches the button
        // unmodified, unlike the kinds in other classes here that recompute it from flags.
        int changed = (Integer) changedObj;
        return SlideToUnlockButtonKt.recomposeSlideToUnlockButton(this.label, this.width, this.height, this.brush, this.offset, this.onUnlock, this.duration, this.color, this.onComplete, this.paddingStart, this.paddingEnd, this.flags, composer, changed);
    }
}
