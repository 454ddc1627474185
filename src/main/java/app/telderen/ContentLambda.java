/*
 * Restart lambda that re-invokes one of three composables with the same text and Function0: type 0
 * calls z2_2.a, type 1 calls SettingsComposables.actionButton, and any other type calls
 * DashboardComposables.FleetCard. Each branch passes the stored flags with bit 0 set through
 * updateChangedFlags, in the pattern Compose uses for recompose-scope lambdas.
 */
package app.telderen;

import L4.z2_2;

import app.ecall.ui.SettingsComposables;
import app.emergency3.DashboardComposables;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final int type;
    public final String text;
    public final kotlin.jvm.functions.Function0 content;
    public final int flags;

    /**
     * Argument order differs from field order: i is the flags word and i2 selects the branch, so
     * swapping them calls the wrong composable.
     */
    public ContentLambda(String text, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.type = i2;
        this.text = text;
        this.content = function0;
        this.flags = i;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only type-checked by getClass, so a null there throws
                // before the composable runs. The composable receives the stored flags instead of
                // that value.
                z2_2.a(this.text, this.content, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                SettingsComposables.actionButton(this.text, this.content, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                DashboardComposables.FleetCard(this.text, this.content, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
