package app.settings.ui;

import com.miridex.appsettings.CallCenterLanguageFragment;
import com.miridex.common.CountryCodesKt;
import com.miridex.common.ui.theming.ThemeKt;

import java.util.Locale;

/**
 * Mode 1 wraps the screen in CompanionTheme. Its content is a mode 0 instance on the same
 * fragment, and that instance shows the language list.
 */
public final class CallCenterLanguageContent implements kotlin.jvm.functions.Function2 {

    public final CallCenterLanguageFragment fragment;
    public final int mode;

    public CallCenterLanguageContent(CallCenterLanguageFragment callCenterLanguageFragment, int mode) {
        this.mode = mode;
        this.fragment = callCenterLanguageFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        y0.m_2 composer;
        y0.q composerImpl;
        switch (mode) {
            case 0:
                composer = (y0.m_2) obj;
                // nothing changed: skip the group when the composer allows it
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (y0.q) composer).E()) {
                    composerImpl.S();
                } else {
                    // The list is fetched again on every composition that is not skipped.
                    Locale[] availableCallCenterLanguages = CountryCodesKt.getAvailableCallCenterLanguages();
                    this.fragment.showCallCenterLanguages(availableCallCenterLanguages, composer, 0);
                }
                return kotlin.Unit.INSTANCE;
            default:
                composer = (y0.m_2) obj;
                // This is the same skip rule as mode 0.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (y0.q) composer).E()) {
                    composerImpl.S();
                } else {
                    ThemeKt.CompanionTheme(G0.j_2.b(64983310, new CallCenterLanguageContent(fragment, 0), composer), composer, 6);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
