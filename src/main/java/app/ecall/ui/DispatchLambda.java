/*
 * Restarts one of two pin composables, PinIcon or PinLabel, after a recompose. The constructor
 * that was used sets the class id. The id decides both which call is replayed and how the stored
 * integers are read.
 */
package app.ecall.ui;

import androidx.compose.runtime.Composer;

import app.graphics.IconResource;
import app.pin.PinIconKt;
import app.pin.PinLabelKt;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int $r8$classId;
    public final int $index;
    /**
     * Holds an IconResource when the id is 0 and a Function0 when the id is 1, so the casts in
     * invoke depend on the id.
     */
    public final Object $nextAction;
    public final int $$changed;

    /**
     * Sets id 1 for PinLabel: index is passed through as an argument and changed becomes the
     * restart mask.
     */
    public DispatchLambda(int index, int changed, Function0 nextAction) {
        this.$r8$classId = 1;
        this.$index = index;
        this.$nextAction = nextAction;
        this.$$changed = changed;
    }

    /**
     * Sets id 0 for PinIcon. Here the field `$index` holds PinIcon's changed mask and `$$changed`
     * holds its defaults mask, because of how invoke reads them.
     */
    public DispatchLambda(IconResource iconResource, int index, int changed) {
        this.$r8$classId = 0;
        this.$nextAction = iconResource;
        this.$index = index;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) composerArg;
        Integer intVar = (Integer) changedArg;
        // the class id selects which composable this instance restarts
        switch (classId) {
            case 0:
                intVar.getClass();
                // For PinIcon the changed mask lives in `$index`. Setting its low bit makes the
                // replayed call run.
                int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$index | 1);
                PinIconKt.PinIcon((IconResource) this.$nextAction, composer, iUpdateChangedFlags, this.$$changed);
                return Unit.INSTANCE;
            default:
                intVar.intValue();
                // Any id other than 0 takes this branch and treats `$$changed` as the mask. For
                // example, `DispatchLambda(3, 0, action)` replays `PinLabel(action, 3, composer,
                // updateChangedFlags(1))`.
                int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int index = this.$index;
                PinLabelKt.PinLabel((Function0) this.$nextAction, index, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
