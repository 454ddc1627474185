/*
 * Calls the fragment's SettingsContent again with the six values and the changed mask captured
 * when it was built. Every field is final, so each run passes the same values, and only the mask
 * is derived anew on each call.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;

import com.miridex.appsettings.AppSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the settings content with the captured arguments.
 */
public final class SettingsScreenBlock implements Function2 {

    public final AppSettingsFragment fragment;

    public final boolean personalSafety;

    public final boolean audioAlertsOverridable;

    public final boolean countdownOverridable;

    public final boolean preDriveCheckListOn;

    public final boolean eventNotificationsOverridable;

    public final int layoutDirection;

    /**
     * Changed mask from the call that built this block, not from the call that later invokes it.
     */
    public final int changed;

    public SettingsScreenBlock(AppSettingsFragment fragment, boolean personalSafety, boolean audioAlertsOverridable, boolean countdownOverridable, boolean preDriveCheckListOn, boolean eventNotificationsOverridable, int layoutDirection, int changed) {
        this.fragment = fragment;
        this.personalSafety = personalSafety;
        this.audioAlertsOverridable = audioAlertsOverridable;
        this.countdownOverridable = countdownOverridable;
        this.preDriveCheckListOn = preDriveCheckListOn;
        this.eventNotificationsOverridable = eventNotificationsOverridable;
        this.layoutDirection = layoutDirection;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only cast to Integer and unboxed below, which throws for any
        // other type; its value is then dropped.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit is set on the captured mask before it goes to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, so the mask passed
        // on can differ from the one stored at construction.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Example: a stored mask of 6 becomes 6 | 1 = 7 before updateChangedFlags, while a stored
        // mask of 1 stays 1.
        this.fragment.SettingsContent(this.personalSafety, this.audioAlertsOverridable, this.countdownOverridable, this.preDriveCheckListOn, this.eventNotificationsOverridable, this.layoutDirection, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
