/*
 * Stores a Function0, a Function1 and a changed mask, and when invoked with a Composer shows
 * either IncognitoSheet or NonScorableSheet with them, so the chosen sheet can be recomposed by
 * itself. Variant 0 picks the incognito sheet, and every other value picks the non-scorable one.
 */
package app.ecall.ui;

import kotlin.Unit;
import app.pin.IncognitoSheet;
import app.pin.NonScorableSheet;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchableContent implements Function2 {
    public final int variant;
    public final Function0 contentLambda;
    public final Function1 onAction;
    public final int changedFlags;

    /**
     * The third parameter is the changed mask and the fourth is the variant.
     */
    public SwitchableContent(Function0 function0, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.contentLambda = function0;
        this.onAction = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                Function0 function0 = this.contentLambda;
                Function1 function1 = this.onAction;
                // Bit 0 is set on the mask before updateChangedFlags, as in the other replay
                // wrappers.
                IncognitoSheet.showSheet(function0, function1, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Function0 function02 = this.contentLambda;
                Function1 function12 = this.onAction;
                NonScorableSheet.showSheet(function02, function12, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
