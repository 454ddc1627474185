package app.settings.ui;

import android.content.Intent;
import android.net.Uri;

import com.miridex.appsettings.AppSettingsFragment;

import app.companion.MainNavigationHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handlers of the settings screen; the action index picks the destination to open.
 */
public final class SettingsClickAction implements Function0 {

    public final int action;

    public final AppSettingsFragment fragment;

    public SettingsClickAction(AppSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Indices are bound by position, so renumbering a case changes the destination that
        // existing callers open.
        switch (this.action) {
            case 0: {
                // Each navigation case casts the fragment's view model to MainNavigationHandler,
                // which throws ClassCastException for any other type. Each calls navigateToSettings
                // before navigateToDestination.
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231093, null);
                return Unit.INSTANCE;
            }
            case 1: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231089, null);
                return Unit.INSTANCE;
            }
            case 2: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231091, null);
                return Unit.INSTANCE;
            }
            case 3: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231092, null);
                return Unit.INSTANCE;
            }
            case 4: {
                // Only this case leaves the app, handing a VIEW intent for a web page to whatever
                // activity handles it. If none can, startActivity throws
                // ActivityNotFoundException.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://www.vendor.example/Eula-Companion/"));
                this.fragment.startActivity(intent);
                return Unit.INSTANCE;
            }
            case 5: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231088, null);
                return Unit.INSTANCE;
            }
            case 6: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231085, null);
                return Unit.INSTANCE;
            }
            case 7: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231087, null);
                return Unit.INSTANCE;
            }
            case 8: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231086, null);
                return Unit.INSTANCE;
            }
            case 9: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231094, null);
                return Unit.INSTANCE;
            }
            case 10: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231090, null);
                return Unit.INSTANCE;
            }
            // Any index outside 0 to 10, negative ones included, opens this destination instead of
            // failing.
            default: {
                MainNavigationHandler handler = (MainNavigationHandler) AppSettingsFragment.getViewModel(this.fragment);
                handler.navigateToSettings();
                handler.navigateToDestination(2131231095, null);
                return Unit.INSTANCE;
            }
        }
    }
}
