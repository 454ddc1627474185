/*
 * Draws the data-sharing setting screen. A nonzero mode applies CompanionTheme around a remembered
 * composable lambda built from a mode-0 instance of this class. Mode 0 calls the fragment's
 * Content with a changed mask of 0. Both modes skip their body when the composer reports that
 * nothing changed.
 */
package app.settings.ui;

import com.miridex.appsettings.DataSharingSettingFragment;
import com.miridex.common.ui.theming.ThemeKt;

public final class DataSharingSettingContent implements kotlin.jvm.functions.Function2 {

    public final DataSharingSettingFragment fragment;
    public final int mode;

    public DataSharingSettingContent(DataSharingSettingFragment dataSharingSettingFragment, int mode) {
        this.mode = mode;
        this.fragment = dataSharingSettingFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        androidx.compose.runtime.Composer composerImpl;
        switch (mode) {
            case 0:
                // nothing changed: skip the group when the composer allows it
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    this.fragment.Content(composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Same skip test as mode 0: only the low two bits of the changed value are read,
                // so 6 (6 & 3 = 2) can skip just like 2.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The theme layer's content is this class again in mode 0, so one fragment
                    // drives both layers.
                    ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1490924648, true, new DataSharingSettingContent(fragment, 0), composer, 54), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
