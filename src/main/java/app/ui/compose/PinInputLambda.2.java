/*
 * A Compose lambda with two uses: the constructor picks $classId, and invoke, given the Composer
 * and an int, branches on it. Kind 0 draws a TripleTapTrainingFragment's Content with the stored
 * long and boolean. Kind 1 draws one PIN box through singlePinInputBlock with a BoxInputState.
 */
package app.ui.compose;

import com.miridex.common.ui.BoxInputState;
import com.miridex.common.ui.SinglePinInputKt;
import com.miridex.tripletaptraining.TripleTapTrainingFragment;

import kotlin.Unit;

public final class PinInputLambda implements kotlin.jvm.functions.Function2 {
    public final int $classId;
    public final long $enableOnlyFocusedBox;
    public final boolean $onChange;
    public final int $$changed;
    public final Object $onResendCode;

    /**
     * Kind 0 stores the int in $$changed, which becomes the flags passed on to Content.
     */
    public PinInputLambda(TripleTapTrainingFragment onResendCode, long enableOnlyFocusedBox,
            boolean onChange, int ecId) {
        $classId = 0;
        $onResendCode = onResendCode;
        $enableOnlyFocusedBox = enableOnlyFocusedBox;
        $onChange = onChange;
        $$changed = ecId;
    }

    /**
     * Kind 1 takes the boolean before the long, but each value still goes into the same field as
     * in kind 0.
     */
    public PinInputLambda(BoxInputState onResendCode, boolean onChange,
            long enableOnlyFocusedBox, int ecId) {
        $classId = 1;
        $onResendCode = onResendCode;
        $onChange = onChange;
        $enableOnlyFocusedBox = enableOnlyFocusedBox;
        $$changed = ecId;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch ($classId) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    // Bit 0 is set on the stored flags before updateChangedFlags. In this kind
                    // obj2 is unboxed but never used.
                    int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    ((TripleTapTrainingFragment) $onResendCode).Content($enableOnlyFocusedBox,
                            $onChange, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Unlike kind 0, this kind passes the caller's int on and returns
                    // singlePinInputBlock's result instead of Unit.
                    int intValue = (Integer) obj2;
                    return SinglePinInputKt.singlePinInputBlock((BoxInputState) $onResendCode,
                            $onChange, $enableOnlyFocusedBox, $$changed,
                            composer, intValue);
                }
        }
    }
}
