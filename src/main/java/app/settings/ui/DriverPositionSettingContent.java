/*
 * Draws the driver-position setting screen in two layers chosen by mode. Any mode other than 0
 * wraps CompanionTheme around a remembered composable lambda whose body is a mode-0 instance. Mode
 * 0 reads the fragment's position names and passes them to its Content function. Each layer skips
 * its body when the changed value's low two bits equal 2 and the composer is skipping.
 */
package app.settings.ui;

import com.miridex.appsettings.DriverPositionSettingFragment;
import com.miridex.common.ui.theming.ThemeKt;

import java.util.Map;

public final class DriverPositionSettingContent implements kotlin.jvm.functions.Function2 {

    public final DriverPositionSettingFragment fragment;
    public final int mode;

    public DriverPositionSettingContent(DriverPositionSettingFragment driverPositionSettingFragment, int mode) {
        this.mode = mode;
        this.fragment = driverPositionSettingFragment;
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
                    DriverPositionSettingFragment fragment = this.fragment;
                    // Position names are fetched from the fragment on each run that is not
                    // skipped, cast to Map, and passed back to Content with a changed mask of 0.
                    fragment.Content((Map) fragment.getPositionNames(), composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Any mode other than 0, negative values included, takes this branch and uses the
                // same two-bit skip test.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(942251732, true, new DriverPositionSettingContent(fragment, 0), composer, 54), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
