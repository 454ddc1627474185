/*
 * Compose content callback with two shapes that share one set of fields. The first constructor
 * sets mode 0 and redraws a BannerNotificationsFragment's content; the second sets mode 1 and
 * shows a CommonBanner. The Object-typed fields hold different things in each mode, so invoke
 * casts them back according to the mode that the constructor fixed.
 */
package app.settings.ui;

import app.common.CommonBanner;

import com.miridex.appsettings.BannerNotificationsFragment;

public final class BannerNotificationsContent implements kotlin.jvm.functions.Function2 {

    /**
     * Holds the fragment in mode 0 and the banner label String in mode 1.
     */
    public final Object fragment;
    /**
     * Holds a PermissionState in mode 0 and a boxed Boolean value in mode 1.
     */
    public final Object state;
    public final boolean enabled;
    public final boolean expanded;
    /**
     * Holds a Function1 change callback in mode 0 and a Function0 click callback in mode 1.
     */
    public final kotlin.Function onChange;
    public final int flags;
    public final int mode;

    public BannerNotificationsContent(BannerNotificationsFragment bannerNotificationsFragment, com.google.accompanist.permissions.PermissionState state, boolean enabled, boolean expanded, kotlin.jvm.functions.Function1 onChange, int flags) {
        this.mode = 0;
        this.fragment = bannerNotificationsFragment;
        this.state = state;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onChange = onChange;
        this.flags = flags;
    }

    public BannerNotificationsContent(String label, boolean enabled, Boolean value, kotlin.jvm.functions.Function0 onClick, boolean expanded, int flags) {
        this.mode = 1;
        this.fragment = label;
        this.enabled = enabled;
        this.state = value;
        this.onChange = onClick;
        this.expanded = expanded;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is added to the stored flags to mark the call as forced before Compose
                // normalizes the mask; the passed-in int is ignored.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x00000001);
                ((BannerNotificationsFragment) fragment).showContent((com.google.accompanist.permissions.PermissionState) state, enabled, expanded, (kotlin.jvm.functions.Function1) onChange, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 0x00000001);
                String label = (String) fragment;
                boolean enabledValue = Boolean.valueOf(enabled);
                Boolean stateValue = (Boolean) state;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) onChange;
                boolean expandedValue = Boolean.valueOf(expanded);

                // Arguments follow the second constructor's order: label, enabled, value, click
                // callback, expanded.
                CommonBanner.show(label, enabledValue, stateValue, callback, expandedValue, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
