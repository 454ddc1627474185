package app.ui.compose;

import com.miridex.tripletaptraining.TripleTapTrainingFragment;

import kotlin.Unit;

/**
 * The TripleTapTrainingFragment constructor gives id 0, which recomposes the training screen's
 * Content. R8 merged the single PIN box's lambda (id 1) into this class; that half, which calls
 * a lowered SinglePinInput form no file declares, stands in PinInputLambda.2.java.
 */
public final class PinInputLambda implements kotlin.jvm.functions.Function2 {
    public final int $classId;
    public final long $enableOnlyFocusedBox;
    public final boolean $onChange;
    public final int $$changed;
    public final Object $onResendCode;

    public PinInputLambda(TripleTapTrainingFragment onResendCode, long enableOnlyFocusedBox,
            boolean onChange, int ecId) {
        $classId = 0;
        $onResendCode = onResendCode;
        $enableOnlyFocusedBox = enableOnlyFocusedBox;
        $onChange = onChange;
        $$changed = ecId;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // $$changed | 1 turns on bit 0 before Z, so 4 becomes 5 and 5 stays 5. obj2 is
        // only cast, never used. A non-Integer throws ClassCastException.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        ((TripleTapTrainingFragment) $onResendCode).Content($enableOnlyFocusedBox,
                $onChange, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
