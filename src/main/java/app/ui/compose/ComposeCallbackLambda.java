/*
 * Adapts three composable calls to a single callback that takes a Composer and an Integer, and
 * picks the call by an id fixed at construction. Each instance carries one target object, one long
 * and one flags value. The first two bodies rebuild their flags from the stored value before they
 * delegate.
 */
package app.ui.compose;

import app.maps.support.ActionDialogKt;

import com.miridex.common.ui.ActionSheetTitleKt;
import com.miridex.tripletaptraining.TripleTapTrainingONFragment;

import kotlin.Unit;

/**
 * Id 0 calls the ON fragment's countdown, id 1 calls ActionDialog, and any other id calls
 * ActionSheetTitle. $requestFocus must match the id: a fragment, a kotlin.jvm.functions.Function0 or a String. Otherwise
 * the cast throws ClassCastException.
 */
public final class ComposeCallbackLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 and 1 are matched explicitly, so every other value, including negatives, reaches the
     * ActionSheetTitle body.
     */
    public final int $classId;
    public final long $enableOnlyFocusedBox;
    public final Object $requestFocus;
    /**
     * These are the flags stored at construction, and each body reads them in its own way.
     */
    public final int $$changed;

    /**
     * The third argument becomes $$changed and the fourth becomes $classId, so (target, value, 6,
     * 1) runs the ActionDialog body with flags 6.
     */
    public ComposeCallbackLambda(Object requestFocus, long enableOnlyFocusedBox, int ecId, int i) {
        this.$classId = i;
        this.$requestFocus = requestFocus;
        this.$enableOnlyFocusedBox = enableOnlyFocusedBox;
        this.$$changed = ecId;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // Setting bit 0 before updateChangedFlags turns a stored 6 into
                    // updateChangedFlags(7). The Integer argument is unboxed, but its value is
                    // dropped.
                    int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ((TripleTapTrainingONFragment) this.$requestFocus).TripleTapTrainingCountDown(
                            this.$enableOnlyFocusedBox, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    // The same long that id 0 treats as a countdown value is handed to
                    // ActionDialog here, after the function it is given.
                    ActionDialogKt.ActionDialog((kotlin.jvm.functions.Function0) this.$requestFocus, this.$enableOnlyFocusedBox, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int intValue = (Integer) obj2;
                    // Unlike ids 0 and 1, this body passes the stored $$changed unchanged and the
                    // caller's Integer as the last argument, and it returns whatever
                    // ActionSheetTitle returns.
                    return ActionSheetTitleKt.ActionSheetTitle(
                            (String) this.$requestFocus, this.$enableOnlyFocusedBox,
                            this.$$changed, composer, intValue);
                }
        }
    }
}
