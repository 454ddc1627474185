/*
 * Restart lambda for two composables that take two Function0 arguments: type 0 calls E2_2.a and
 * any other type calls Z3_2.c. Both receive the stored flags with bit 0 set through
 * updateChangedFlags.
 */
package app.telderen;

import L4.E2_2;
import L4.Z3_2;

public final class PairLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;
    public final int flags;

    /**
     * The first int is the flags word and the second selects the composable; swapping them changes
     * which one runs.
     */
    public PairLambda(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i, int i2) {
        this.type = i2;
        this.first = function0;
        this.second = function02;
        this.flags = i;
    }

    /**
     * Both composables receive first, then second, in the order they were stored.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                E2_2.a(this.first, this.second, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                Z3_2.c(this.first, this.second, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
