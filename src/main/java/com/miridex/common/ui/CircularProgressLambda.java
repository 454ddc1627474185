/*
 * Captures the settings of a circular progress indicator and replays them on each invoke. Each
 * time it is invoked with a DrawScope receiver, it passes every captured value plus that receiver
 * to CompanionCircularProgressIndicatorKt.invokeDrawBehind and returns that result unchanged. The
 * constructor only stores values, so the same instance can draw repeatedly from the same state.
 */
package com.miridex.common.ui;

import androidx.compose.ui.graphics.Brush;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class CircularProgressLambda implements Function1 {
    public final Brush indicatorBrush;
    public final long indicatorColor;
    public final float progress;
    public final float strokeWidth;
    public final Brush trackBrush;
    public final long trackColor;
    public final float sweepStart;
    public final float sweepEnd;
    public final float gapSize;

    /**
     * Parameter and field names differ: startAngle goes to sweepStart, gapAngle to gapSize and
     * arcStroke to sweepEnd. invoke follows the field order, so swapping arguments here silently
     * changes the drawing.
     */
    public CircularProgressLambda(float strokeWidth, long trackColor, long indicatorColor, Brush nullableTrackBrush, float progress, float startAngle, Brush sweepGradientBrush, float gapAngle, float arcStroke) {
        this.strokeWidth = strokeWidth;
        this.trackColor = trackColor;
        this.indicatorColor = indicatorColor;
        this.trackBrush = nullableTrackBrush;
        this.progress = progress;
        this.sweepStart = startAngle;
        this.indicatorBrush = sweepGradientBrush;
        this.gapSize = gapAngle;
        this.sweepEnd = arcStroke;
    }

    @Override
    public final Object invoke(Object receiver) {
        float f = this.progress;
        // This cast throws ClassCastException if the receiver is anything other than a DrawScope.
        DrawScope $this$drawBehind = (DrawScope) receiver;
        return CompanionCircularProgressIndicatorKt.invokeDrawBehind(this.strokeWidth, this.trackColor, this.indicatorColor, this.trackBrush, f, this.sweepStart, this.indicatorBrush, this.gapSize, this.sweepEnd, $this$drawBehind);
    }
}
