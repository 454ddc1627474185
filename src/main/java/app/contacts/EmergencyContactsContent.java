/*
 * Builds the composable tree for an emergency-contacts fragment as three nested layers of the same
 * class. The default index applies CompanionTheme around an index-1 instance, which draws a
 * Surface around an index-0 instance, which calls the fragment's Content. Each layer first tests
 * whether recomposition can be skipped, so a caller only needs to set the outermost instance as
 * content.
 */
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
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.Composer impl;
                // obj2 carries the change flags. When their low two bits equal 2, nothing changed,
                // and if the composer is also skipping, the group is skipped and the previous
                // output is reused. Example: flags 2 or 6 can skip, while flags 0, 1 or 3 always
                // draw.
                if ((((Number) obj2).intValue() & 3) == 2 && (impl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    this.fragment.Content(composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.Composer impl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (impl2 = (androidx.compose.runtime.Composer) composer2).getSkipping()) {
                    impl2.skipToGroupEnd();
                } else {
                    // The surface fills the full available height and takes its colour from the
                    // background of the current material Colors, so the contents sit on the theme
                    // background.
                    androidx.compose.material.SurfaceKt.Surface(androidx.compose.foundation.layout.SizeKt.fillMaxHeight(androidx.compose.ui.Modifier.Companion, 1.0f), null, ((androidx.compose.material.Colors) ((androidx.compose.runtime.Composer) composer2).consume(androidx.compose.material.ColorsKt.getLocalColors())).getBackground(), 0L, null, 0.0f, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1770168398, true, new EmergencyContactsContent(this.fragment, 0), composer2, 54), composer2, 1572870, 58);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.Composer impl3;
                if ((((Number) obj2).intValue() & 3) == 2 && (impl3 = (androidx.compose.runtime.Composer) composer3).getSkipping()) {
                    impl3.skipToGroupEnd();
                } else {
                    ThemeKt.CompanionTheme(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(581798766, true, new EmergencyContactsContent(this.fragment, 1), composer3, 54), composer3, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
