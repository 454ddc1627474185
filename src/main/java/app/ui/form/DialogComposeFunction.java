/*
 * Keeps the arguments for one of two height pickers so Compose can redraw it: variant 0 shows
 * HeightPickers.FeetInchesPicker and any other variant shows HeightPickers.DecimalPicker. Both
 * receive the same Context, FieldState and the two Function1 callbacks, so the variant changes
 * only which picker is drawn.
 */
package app.ui.form;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.pin.HeightPickers;
import app.state.FieldState;

public final class DialogComposeFunction implements Function2 {
    public final int variant;
    public final Context $context;
    public final Function1 $onCancel;
    public final Function1 $onConfirm;
    public final FieldState $value;
    public final int $$changed;

    /**
     * The caller supplies variant; only 0 picks feet and inches, and any other value picks the
     * decimal picker.
     */
    public DialogComposeFunction(Context context, FieldState fieldState, Function1 function1, Function1 function12, int i, int variant) {
        this.variant = variant;
        this.$context = context;
        this.$value = fieldState;
        this.$onConfirm = function1;
        this.$onCancel = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Before the call, the lowest bit is set on the stored mask and the result goes
                // through updateChangedFlags, e.g. 4 becomes 5 first.
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HeightPickers.FeetInchesPicker(this.$context, this.$value, this.$onConfirm, this.$onCancel, composer, update);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HeightPickers.DecimalPicker(this.$context, this.$value, this.$onConfirm, this.$onCancel, composer, update);
                return Unit.INSTANCE;
            }
        }
    }
}
