/*
 * Re-invokes the fragment's renderContent with the stored boolean, and the flags are derived from
 * the stored value with bit 0 set.
 */
package app.ui.compose;

import com.miridex.tripletaptraining.TripleTapTrainingUnsuccessfulFragment;

import kotlin.Unit;

public final class UnsuccessfulContentLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $untilDate;
    public final TripleTapTrainingUnsuccessfulFragment fragment;
    public final int $$changed;

    public UnsuccessfulContentLambda(TripleTapTrainingUnsuccessfulFragment fragment, boolean untilDate, int changed) {
        this.fragment = fragment;
        this.$untilDate = untilDate;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's Integer is ignored, and a stored 0 becomes updateChangedFlags(1).
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        fragment.renderContent($untilDate, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
