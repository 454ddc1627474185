/*
 * Captures the arguments of one of two composables so that Compose can call it again on
 * recomposition. Variant 0 draws PinEntry.PinEntryContent and every other variant draws
 * ConfirmDialogs.ConfirmDialog, both with the same enabled, visible, confirm and cancel values.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.pin.PinEntry;
import app.ui.dialog.ConfirmDialogs;

public final class ComposeEntryFunction implements Function2 {
    public final int variant;
    public final boolean $enabled;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final boolean $visible;
    public final int $$changed;

    /**
     * The caller picks the variant; only 0 selects the PIN entry, so any other number, not just 1,
     * gives the confirm dialog.
     */
    public ComposeEntryFunction(boolean z, boolean z2, Function0 function0, Function0 function02, int i, int variant) {
        this.variant = variant;
        this.$enabled = z;
        this.$visible = z2;
        this.$onConfirm = function0;
        this.$onCancel = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The lowest bit is ORed into the stored mask before updateChangedFlags, e.g. a
                // stored 6 becomes 7, and the result is passed as the callee's changed argument.
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 function0 = this.$onConfirm;
                Function0 function02 = this.$onCancel;
                PinEntry.PinEntryContent(this.$enabled, this.$visible, function0, function02, composer, update);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int update = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 function0 = this.$onConfirm;
                Function0 function02 = this.$onCancel;
                ConfirmDialogs.ConfirmDialog(this.$enabled, this.$visible, function0, function02, composer, update);
                return Unit.INSTANCE;
            }
        }
    }
}
