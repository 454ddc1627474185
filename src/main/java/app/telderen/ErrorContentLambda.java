/*
 * Restart lambda for two composables that take a Function0, an enabled flag and two ints: type 0
 * calls L4.G_2.a and type 1 calls C2_2.a. Each passes the stored flags with bit 0 set through
 * updateChangedFlags. Which constructor is used fixes the type.
 */
package app.telderen;

import L4.C2_2;

public final class ErrorContentLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final int first;
    public final int second;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    /**
     * Sets type 1, so invoke takes the C2_2.a branch. The arguments arrive as first int, second
     * int, enabled, content, flags.
     */
    public ErrorContentLambda(int i, int i2, boolean z, kotlin.jvm.functions.Function0 function0, int i3) {
        this.type = 1;
        this.first = i;
        this.second = i2;
        this.enabled = z;
        this.content = function0;
        this.flags = i3;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                L4.G_2.a(this.content, this.enabled, this.first, this.second, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                C2_2.a(this.content, this.enabled, this.first, this.second, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Sets type 0 for the L4.G_2.a branch. Here the enabled flag and the content sit between the
     * two ints, so the argument order differs from the other constructor.
     */
    public ErrorContentLambda(int i, boolean zIsEnabled, kotlin.jvm.functions.Function0 function0, int i2, int i3) {
        this.type = 0;
        this.first = i;
        this.enabled = zIsEnabled;
        this.content = function0;
        this.second = i2;
        this.flags = i3;
    }
}
