/*
 * Restarts the TimePicker composable when Compose recomposes its scope. The instance holds the
 * call's arguments and its changed and default masks, and `invoke(composer, changed)` replays the
 * call with those stored values.
 */
package app.ecall.ui;

import androidx.compose.runtime.Composer;

import app.pin.TimePickerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each field is captured once at construction and never changed, so every restart of the scope
 * repeats the same TimePicker call.
 */
public final class ActionLambda implements Function2 {
    public final Function1 $onDismiss;
    public final int $$changed;
    public final int $$default;
    public final int $title;
    public final int $titleRes;

    public ActionLambda(int title, int titleRes, Function1 onDismiss, int changed, int defaults) {
        this.$title = title;
        this.$titleRes = titleRes;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the low bit of the stored changed mask and lets Compose normalize it, so the
        // replayed call is not skipped as unchanged. The incoming changed argument is only
        // unboxed, not used.
        int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function1 onDismiss = this.$onDismiss;
        int defaults = this.$$default;
        TimePickerKt.TimePicker(this.$title, this.$titleRes, onDismiss, composer, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
