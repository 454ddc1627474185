/*
 * A restart block for the verification screen. It keeps every argument of one
 * VerificationContent.verificationScreen call and replays that call with the same values whenever
 * Compose invokes it with a composer.
 */
package app.onboarding.phone;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final String $title;
    public final Function1 $state;
    public final String $subtitle;
    public final boolean $enabled;
    public final boolean $visible;
    public final Function0 $onPrimary;
    public final boolean $loading;
    public final Function0 $onSecondary;
    public final Function0 $onTertiary;
    public final boolean $showHeader;
    /**
     * The caller's change bitmask. invoke ORs in bit 0 and passes the result through
     * updateChangedFlags, ignoring the changed value that Compose hands to invoke.
     */
    public final int $$changed;

    public ScreenContent(String title, Function1 state, String subtitle, boolean enabled, boolean visible, Function0 onPrimary, boolean loading, Function0 onSecondary, Function0 onTertiary, boolean showHeader, int changed) {
        this.$title = title;
        this.$state = state;
        this.$subtitle = subtitle;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$onPrimary = onPrimary;
        this.$loading = loading;
        this.$onSecondary = onSecondary;
        this.$onTertiary = onTertiary;
        this.$showHeader = showHeader;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Arguments go through in constructor order, from title first to showHeader last before
        // the composer. Adding a parameter to verificationScreen therefore needs a matching field
        // here.
        VerificationContent.verificationScreen(this.$title, this.$state, this.$subtitle, this.$enabled, this.$visible, this.$onPrimary, this.$loading, this.$onSecondary, this.$onTertiary, this.$showHeader, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
