/*
 * Draws the app language screen in Compose through a switch on variant. A nonzero variant wraps
 * the app theme around a remembered lambda that is a new instance of this class with variant 0.
 * That inner instance reads the selected language as state and passes it, with the fragment's
 * available locales, to the fragment's LanguageContent. Both branches skip their whole group when
 * the low two bits of the changed mask equal 2 and the composer reports skipping.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.miridex.appsettings.AppLanguageFragment;
import com.miridex.common.ApplicationState;
import com.miridex.common.ui.theming.ThemeKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body of the language screen; variant 0 draws the content, any other variant wraps it in the app theme.
 */
public final class AppLanguageComposable implements Function2 {

    /**
     * 0 selects the content branch, and every other value, negatives included, selects the themed
     * wrapper.
     */
    public final int variant;

    public final AppLanguageFragment fragment;

    public AppLanguageComposable(AppLanguageFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ComposerImpl skipComposer;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
                    skipComposer.skipToGroupEnd();
                } else {
                    AppLanguageFragment fragment = this.fragment;
                    // collectAsState subscribes this composition to the selected language, so a
                    // new language value recomposes the group and LanguageContent gets the fresh
                    // string; the cast throws if the flow emits anything but a String.
                    fragment.LanguageContent((String) androidx.compose.runtime.SnapshotStateKt.collectAsState(fragment.getApplicationState()
                            .getSelectedLanguage(), null, composer, 0, 1).getValue(), fragment.getAvailableLocales(), composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ComposerImpl skipComposer;
                // Example: a changed mask of 6 gives 6 & 3 = 2, so the group is skipped if the
                // composer is skipping; a mask of 1 gives 1 and always runs the body.
                if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
                    skipComposer.skipToGroupEnd();
                } else {
                    ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1066613164, true, new AppLanguageComposable(this.fragment, 0), composer, 54), composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
