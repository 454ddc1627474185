/*
 * Restarts FleetCardBody.showTimestamp with the timestamp and changed mask captured when the
 * restart scope ended.
 */
package app.ecall.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardBodyLambda implements Function2 {
    public final long $timestamp;
    public final int $$changed;

    public CardBodyLambda(long timestamp, int changed) {
        this.$timestamp = timestamp;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Forces the low bit of the captured mask before normalizing it, so the replayed
        // showTimestamp does not skip.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FleetCardBody.showTimestamp(this.$timestamp, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
