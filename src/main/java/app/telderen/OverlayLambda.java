/*
 * Restart lambda for two L4.I_2 composables that take flags, two long values and a Modifier: type
 * 0 calls I_2.a and type 1 calls I_2.b. The constructor used fixes the type, and each call passes
 * the stored flags with bit 0 set through updateChangedFlags.
 */
package app.telderen;

public final class OverlayLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final long first;
    public final long second;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    /**
     * The constructor that takes the longs first sets type 1, so invoke reaches I_2.b.
     */
    public OverlayLambda(long j, long j2, androidx.compose.ui.Modifier modifier2, int i) {
        this.type = 1;
        this.first = j;
        this.second = j2;
        this.modifier = modifier2;
        this.flags = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                L4.I_2.a(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.first, this.second, this.modifier, (androidx.compose.runtime.Composer) obj);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                L4.I_2.b(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.first, this.second, this.modifier, (androidx.compose.runtime.Composer) obj);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The constructor that takes the Modifier first sets type 0, so invoke reaches I_2.a. Both
     * constructors store the two longs in the same order.
     */
    public OverlayLambda(androidx.compose.ui.Modifier modifier2, long j, long j2, int i) {
        this.type = 0;
        this.modifier = modifier2;
        this.first = j;
        this.second = j2;
        this.flags = i;
    }
}
