/*
 * Builds a user-profile fragment's composable content in two layers of the same class. Any index
 * other than 0 applies CompanionTheme around an index-0 instance, which calls the fragment's
 * drawProfile. Both layers skip their work when nothing changed and the composer is skipping, so
 * setting the outer instance as content is enough.
 */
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
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.Composer impl;
                // Example: flags 2 or 6 with a skipping composer reuse the last output, while
                // flags 0, 1 or 3 always redraw the profile.
                if ((((Number) obj2).intValue() & 3) == 2 && (impl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    this.fragment.drawProfile(composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.Composer impl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (impl2 = (androidx.compose.runtime.Composer) composer2).getSkipping()) {
                    impl2.skipToGroupEnd();
                } else {
                    // The inner index-0 lambda is remembered in the composition, so the themed
                    // layer wraps the same profile drawer across recompositions.
                    ThemeKt.CompanionTheme((kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(824844718, true, new UserProfileContent(this.fragment, 0), composer2, 54), composer2, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
