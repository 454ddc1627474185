/*
 * Feeds the settings screen content with four boolean overrides, the personal safety flag and the
 * layout direction. AppSettingsContent builds it inside the theme. personalSafety and
 * layoutDirection are fixed when it is built, while the four State holders are read only when
 * invoke runs, so each recomposition sees their current values.
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.miridex.appsettings.AppSettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;

public final class AudioAlertsSettingsBlock implements Function2 {

    public final AppSettingsFragment fragment;

    /**
     * Captured once per pass of AppSettingsContent, so a new value needs a new instance rather
     * than a re-read.
     */
    public final boolean personalSafety;

    public final int layoutDirection;

    public final State audioAlertsOverridable;

    public final State countdownOverridable;

    public final State preDriveCheckListOn;

    public final State eventNotificationsOverridable;

    public AudioAlertsSettingsBlock(AppSettingsFragment fragment, boolean personalSafety, int layoutDirection, State audioAlertsOverridable, State countdownOverridable, State preDriveCheckListOn, State eventNotificationsOverridable) {
        this.fragment = fragment;
        this.personalSafety = personalSafety;
        this.layoutDirection = layoutDirection;
        this.audioAlertsOverridable = audioAlertsOverridable;
        this.countdownOverridable = countdownOverridable;
        this.preDriveCheckListOn = preDriveCheckListOn;
        this.eventNotificationsOverridable = eventNotificationsOverridable;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl skipComposer;
        if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            // Each cast unboxes to a primitive boolean, so a State holding null throws
            // NullPointerException here.
            boolean audioAlerts = (Boolean) this.audioAlertsOverridable.getValue();
            boolean countdown = (Boolean) this.countdownOverridable.getValue();
            boolean preDriveCheckList = (Boolean) this.preDriveCheckListOn.getValue();
            boolean eventNotifications = (Boolean) this.eventNotificationsOverridable.getValue();
            int layoutDirection = this.layoutDirection;
            // The trailing 0 hands SettingsContent an empty changed mask.
            this.fragment.SettingsContent(this.personalSafety, audioAlerts, countdown, preDriveCheckList, eventNotifications, layoutDirection, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
