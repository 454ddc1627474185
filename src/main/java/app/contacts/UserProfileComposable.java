/*
 * Draws one icon button of a user-profile screen by forwarding the stored index, fraction and
 * click callback to drawIconButton, along with the composer passed to invoke.
 */
package app.contacts;

import com.miridex.userprofile.UserProfileFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable that calls {@link UserProfileFragment#drawIconButton} with the stored arguments.
 */
public final class UserProfileComposable implements Function2 {
    public final UserProfileFragment fragment;
    public final int index;
    public final float fraction;
    public final Function0 onClick;
    /**
     * Not used as a size here; it only feeds the changed flags in invoke.
     */
    public final int padding;

    public UserProfileComposable(UserProfileFragment userProfileFragment, int i, float f, Function0 function0, int i2) {
        this.fragment = userProfileFragment;
        this.index = i;
        this.fraction = f;
        this.onClick = function0;
        this.padding = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The stored padding value with its lowest bit set goes through updateChangedFlags and
        // becomes the changed argument; example: padding 6 becomes 7 before the update.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.padding | 1);
        float f = this.fraction;
        Function0 function0 = this.onClick;
        this.fragment.drawIconButton(this.index, f, function0, composer, changed);
        return Unit.INSTANCE;
    }
}
