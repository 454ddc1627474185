/*
 * Captures the arguments of one settings row and, when invoked with a Composer, calls
 * SettingsComposables.settingsRow again with them, so the row can be recomposed on its own. The
 * second invoke argument is ignored, and the stored flags are used in its place.
 */
package app.ecall.ui;

import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonRowContent implements Function2 {
    public final int index;
    public final String label;
    public final String contentDescription;
    public final Boolean enabled;
    public final Function0 onClick;
    /**
     * Changed-bit mask from the first call. invoke sets bit 0 on it before passing it through
     * updateChangedFlags.
     */
    public final int changedFlags;

    public ActionButtonRowContent(int i, String str, String str2, Boolean bool, Function0 function0, int i2) {
        this.index = i;
        this.label = str;
        this.contentDescription = str2;
        this.enabled = bool;
        this.onClick = function0;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.index;
        String str = this.label;
        String str2 = this.contentDescription;
        Boolean bool = this.enabled;
        Function0 action = this.onClick;
        SettingsComposables.settingsRow(i, str, str2, bool, action, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
