/*
 * Draws the pre-drive reminder setting screen in two layers selected by mode. Any mode other than
 * 0 wraps CompanionTheme around a remembered composable lambda built from a mode-0 instance. Mode
 * 0 calls the fragment's PreDriveReminderSettingContent. Both layers skip their body when the
 * changed value masked with 3 equals 2 and the composer is skipping.
 */
package app.settings.ui;

import com.miridex.appsettings.PreDriveReminderSettingFragment;
import com.miridex.common.ui.theming.ThemeKt;

public final class PreDriveReminderSettingContent implements kotlin.jvm.functions.Function2 {

    public final PreDriveReminderSettingFragment fragment;
    public final int mode;

    public PreDriveReminderSettingContent(PreDriveReminderSettingFragment preDriveReminderSettingFragment, int mode) {
        this.mode = mode;
        this.fragment = preDriveReminderSettingFragment;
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
                    // The fragment method receives the composer and a changed mask of 0; the theme
                    // wrapper is not applied in this branch.
                    fragment.PreDriveReminderSettingContent(composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Reached by any mode other than 0, which is how the theme layer is drawn; changed
                // 2 or 6 may skip here.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1264585324, true, new PreDriveReminderSettingContent(fragment, 0), composer, 54), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
