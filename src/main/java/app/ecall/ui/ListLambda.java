/*
 * Restarts ChartSection.drawChart after a recompose. It keeps the lists of values and weights, the
 * maximum value, the width percentage and the changed mask. `invoke(composer, changed)` replays
 * drawChart with exactly those stored arguments.
 */
package app.ecall.ui;

import androidx.compose.runtime.Composer;

import app.pin.ChartSection;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {
    /**
     * Both lists are stored as references, so changes made to them later by their owner show up
     * when the chart is replayed.
     */
    public final List $values;
    public final List $weights;
    public final float $maxValue;
    public final float $widthPercent;
    public final int $$changed;

    public ListLambda(List values, List weights, float maxValue, float widthPercent, int changed) {
        this.$values = values;
        this.$weights = weights;
        this.$maxValue = maxValue;
        this.$widthPercent = widthPercent;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the low bit of the captured mask so the replayed drawChart call is not skipped.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ChartSection.drawChart(this.$values, this.$weights, this.$maxValue, this.$widthPercent, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
