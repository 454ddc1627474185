/*
 * Builds the call-center language screen in two layers of composable callbacks. An instance with
 * any mode other than 0 wraps CompanionTheme around a remembered composable lambda whose body is a
 * mode-0 instance for the same fragment. The mode-0 instance passes every available call-center
 * Locale to the fragment's Languages function.
 */
package app.settings.ui;

import com.miridex.appsettings.CallCenterLanguageFragment;
import com.miridex.common.CountryCodesKt;
import com.miridex.common.ui.theming.ThemeKt;

import java.util.Locale;

public final class CallCenterLanguageContent implements kotlin.jvm.functions.Function2 {

    public final CallCenterLanguageFragment fragment;
    public final int mode;

    public CallCenterLanguageContent(CallCenterLanguageFragment callCenterLanguageFragment, int mode) {
        this.mode = mode;
        this.fragment = callCenterLanguageFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer;
        androidx.compose.runtime.Composer composerImpl;
        switch (mode) {
            case 0:
                composer = (androidx.compose.runtime.Composer) obj;
                // nothing changed: skip the group when the composer allows it
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Locale[] availableCallCenterLanguages = CountryCodesKt.getAvailableCallCenterLanguages();
                    // Languages receives a changed mask of 0, not the value passed in.
                    this.fragment.Languages(availableCallCenterLanguages, composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                composer = (androidx.compose.runtime.Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // A new mode-0 instance is handed to rememberComposableLambda on each run that
                    // is not skipped, so the themed content is the language list.
                    ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(64983310, true, new CallCenterLanguageContent(fragment, 0), composer, 54), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
