/*
 * Restarts MessageCardKt.MessageIcon with the resource id, value and changed mask captured at the
 * end of its restart group.
 */
package app.ecall.ui;

import androidx.compose.runtime.Composer;

import app.pin.MessageCardKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final int $valueRes;
    public final long $value;
    public final int $$changed;

    /**
     * The constructor takes the changed mask before value, while MessageIcon takes value before
     * the composer and mask; the fields keep that order apart.
     */
    public IconLambda(int valueRes, int changed, long value) {
        this.$valueRes = valueRes;
        this.$value = value;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the low bit so the replayed MessageIcon call is forced to run.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MessageCardKt.MessageIcon(this.$valueRes, this.$value, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
