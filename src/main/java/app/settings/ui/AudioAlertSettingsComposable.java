/*
 * Renders the audio alert settings screen in Compose, switching on variant. A nonzero variant
 * installs the app theme around a remembered lambda holding a new instance of this class with
 * variant 0. That inner instance hands the fragment's alert labels to AudioAlertsContent. Each
 * branch skips its group when the low two bits of the changed mask equal 2 and the composer
 * reports skipping; a mask of 6, for example, gives 6 & 3 = 2.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.miridex.appsettings.AudioAlertSettingFragment;
import com.miridex.common.ui.theming.ThemeKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body of the audio alert settings screen; variant 0 draws the content, any other variant wraps it in the app theme.
 */
public final class AudioAlertSettingsComposable implements Function2 {

    /**
     * Zero picks the content branch, and any other value picks the themed wrapper.
     */
    public final int variant;

    public final AudioAlertSettingFragment fragment;

    public AudioAlertSettingsComposable(AudioAlertSettingFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ComposerImpl skipComposer;
                if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
                    skipComposer.skipToGroupEnd();
                } else {
                    AudioAlertSettingFragment fragment = this.fragment;
                    // alertLabels must be a Map, or the cast throws ClassCastException. The
                    // fragment's settings are read again on each pass.
                    fragment.AudioAlertsContent((Map) fragment.getAlertLabels(), composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ComposerImpl skipComposer;
                if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
                    skipComposer.skipToGroupEnd();
                } else {
                    // The inner instance gets this.fragment, so the wrapper and the content it
                    // themes use the same fragment's labels.
                    ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(354902260, true, new AudioAlertSettingsComposable(this.fragment, 0), composer, 54), composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
