/*
 * Restart lambda that re-invokes B2_2.a with the stored severity, two ints and Function0. It
 * passes the composer it receives and the stored flags with bit 0 set through updateChangedFlags.
 */
package app.telderen;

import L4.B2_2;

public final class ProgressContentLambda implements kotlin.jvm.functions.Function2 {
    public final double severity;
    public final int first;
    public final int second;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    public ProgressContentLambda(double d, int i, int i2, kotlin.jvm.functions.Function0 function0, int i3) {
        this.severity = d;
        this.first = i;
        this.second = i2;
        this.content = function0;
        this.flags = i3;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only checked with getClass, so a null throws before B2_2.a runs.
        B2_2.a(this.severity, this.first, this.second, this.content, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
