/*
 * Draws the speed-unit setting screen in two layers picked by mode. Any mode other than 0 wraps
 * CompanionTheme around a remembered composable lambda whose body is a mode-0 instance. Mode 0
 * hands the fragment's speed-unit options to its SpeedUnitSettingContent function. Each layer
 * skips its body when the low two bits of the changed value are 2 and the composer is skipping.
 */
package app.settings.ui;

import com.miridex.appsettings.SpeedUnitSettingFragment;
import com.miridex.common.ui.theming.ThemeKt;

import java.util.Map;

public final class SpeedUnitSettingContent implements kotlin.jvm.functions.Function2 {

    public final SpeedUnitSettingFragment fragment;
    public final int mode;

    public SpeedUnitSettingContent(SpeedUnitSettingFragment speedUnitSettingFragment, int mode) {
        this.mode = mode;
        this.fragment = speedUnitSettingFragment;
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
                    SpeedUnitSettingFragment fragment = this.fragment;
                    // Options are read from the fragment on each run that is not skipped, cast to
                    // Map, and passed back with a changed mask of 0, not the value received.
                    fragment.SpeedUnitSettingContent((Map) fragment.getSpeedUnitOptions(), composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Any mode other than 0 lands here and uses the same skip test; for example,
                // changed 1 fails it and the theme is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-646342886, true, new SpeedUnitSettingContent(fragment, 0), composer, 54), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
