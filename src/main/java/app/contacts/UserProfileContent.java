package app.contacts;

import com.miridex.common.ui.theming.ThemeKt;
import com.miridex.userprofile.UserProfileFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content of {@link UserProfileFragment}: index 0 draws the profile, any other
 * index wraps it in the app theme.
 */
public final class UserProfileContent implements Function2 {
    public final int index;
    public final UserProfileFragment fragment;

    public UserProfileContent(UserProfileFragment userProfileFragment, int i) {
        this.index = i;
        this.fragment = userProfileFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any index other than 0 wraps index 0 in the theme, so passing 1 gives the themed
        // profile.
        switch (this.index) {
            case 0: {
                y0.m_2 composer = (y0.m_2) obj;
                y0.q impl;
                // Draws unless the low two flag bits equal 2 and E() returns true; in that case
                // only S() runs.
                if ((((Number) obj2).intValue() & 3) == 2 && (impl = (y0.q) composer).E()) {
                    impl.S();
                } else {
                    this.fragment.drawProfile(composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                y0.m_2 composer2 = (y0.m_2) obj;
                y0.q impl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (impl2 = (y0.q) composer2).E()) {
                    impl2.S();
                } else {
                    ThemeKt.CompanionTheme(G0.j_2.b(824844718, new UserProfileContent(this.fragment, 0), composer2), composer2, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
