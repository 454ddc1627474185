package app.contacts;

import com.miridex.common.ui.theming.ThemeKt;
import com.miridex.userprofile.EmergencyContactsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable content of {@link EmergencyContactsFragment}: index 0 draws the fragment's
 * content, 1 wraps it in a filling surface, any other index wraps that in the app theme.
 */
public final class EmergencyContactsContent implements Function2 {
    public final int index;
    public final EmergencyContactsFragment fragment;

    public EmergencyContactsContent(EmergencyContactsFragment emergencyContactsFragment, int i) {
        this.index = i;
        this.fragment = emergencyContactsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each index nests the one below: the default wraps 1, and 1 wraps 0. Any index other than
        // 0 or 1 therefore gives the full themed screen.
        switch (this.index) {
            case 0: {
                y0.m_2 composer = (y0.m_2) obj;
                y0.q impl;
                // Draws unless the low two flag bits equal 2 and E() returns true; in that case
                // only S() runs.
                if ((((Number) obj2).intValue() & 3) == 2 && (impl = (y0.q) composer).E()) {
                    impl.S();
                } else {
                    this.fragment.Content(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                y0.m_2 composer2 = (y0.m_2) obj;
                y0.q impl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (impl2 = (y0.q) composer2).E()) {
                    impl2.S();
                } else {
                    // Wraps index 0 of the same fragment. The colour argument is read from the
                    // composer on every run.
                    v0.Y_2.j(androidx.compose.foundation.layout.c_2.b, null, ((v0.I_2) ((y0.q) composer2).k(v0.K_2.a)).a(), 0L, null, 0.0f, G0.j_2.b(-1770168398, new EmergencyContactsContent(this.fragment, 0), composer2), composer2, 1572870, 58);
                }
                return Unit.INSTANCE;
            }
            default: {
                y0.m_2 composer3 = (y0.m_2) obj;
                y0.q impl3;
                if ((((Number) obj2).intValue() & 3) == 2 && (impl3 = (y0.q) composer3).E()) {
                    impl3.S();
                } else {
                    // Wraps index 1, so the theme encloses the surface and the content.
                    ThemeKt.CompanionTheme(G0.j_2.b(581798766, new EmergencyContactsContent(this.fragment, 1), composer3), composer3, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
