/*
 * Holds the tap handlers for the settings rows in one Function0 whose action index chooses what a
 * tap does. Indices 0 to 3 and 5 to 10, and every value outside 0 to 10, fetch the fragment's view
 * model as a navigation handler and move to a settings destination. Index 4 instead opens a web
 * page in another app through a view intent. Each call returns Unit and nothing is kept between
 * calls, so one instance can be invoked any number of times.
 */
package app.settings.ui;

import android.content.Intent;
import android.net.Uri;

import com.miridex.appsettings.AppSettingsFragment;

import app.companion.MainNavigationHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.miridex.companion.R;

/**
 * Click handlers of the settings screen; the action index picks the destination to open.
 */
public final class SettingsClickAction implements Function0 {

    /**
     * Values 0 to 10 have their own cases, and any other value, such as 11 or -1, reaches the
     * default case and opens the driver position setting.
     */
    public final int action;

    public final AppSettingsFragment fragment;

    public SettingsClickAction(AppSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0: {
                // Each navigation case casts the fragment's view model to MainNavigationHandler,
                // which throws ClassCastException for any other type. Each calls navigateToHome
                // before navigateToDestination.
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.appLanguageFragment, null);
                return Unit.INSTANCE;
            }
            case 1: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.dataSharingSettingFragment, null);
                return Unit.INSTANCE;
            }
            case 2: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.bannerNotificationsFragment, null);
                return Unit.INSTANCE;
            }
            case 3: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.acknowledgementFragment, null);
                return Unit.INSTANCE;
            }
            case 4: {
                // The view intent names no target component, so the system picks an app that
                // handles the address, and startActivity throws ActivityNotFoundException if none
                // does.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://www.vendor.example/Eula-Companion/"));
                // Unlike every other case, this one never reads the view model, so it does not
                // depend on that object's type.
                this.fragment.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 5: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.callCenterLanguageFragment, null);
                return Unit.INSTANCE;
            }
            case 6: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.audioAlertSettingFragment, null);
                return Unit.INSTANCE;
            }
            case 7: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.emergencyTimerFragment, null);
                return Unit.INSTANCE;
            }
            case 8: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.audioPreferencesFragment, null);
                return Unit.INSTANCE;
            }
            case 9: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.preDriveReminderSettingFragment, null);
                return Unit.INSTANCE;
            }
            case 10: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.speedUnitSettingFragment, null);
                return Unit.INSTANCE;
            }
            // Catches 11 and every value not listed above, negatives included.
            default: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToHome();
                handler.navigateToDestination(R.id.driverPositionSettingFragment, null);
                return Unit.INSTANCE;
            }
        }
    }
}
