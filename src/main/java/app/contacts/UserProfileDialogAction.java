/*
 * Opens one of three destinations from a user-profile screen, with the index choosing the
 * destination. The navigator is the fragment's lazily created view model, read again on each
 * invoke, and no branch passes navigation arguments.
 */
package app.contacts;

import app.companion.MainNavigationHandler;
import com.miridex.userprofile.UserProfileFragment;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Navigation actions of {@link UserProfileFragment}; each index opens another destination.
 */
public final class UserProfileDialogAction implements Function0<Unit> {
    /**
     * Any value other than 0 or 1, negative ones included, selects the last destination.
     */
    public final int index;
    public final UserProfileFragment fragment;

    public UserProfileDialogAction(UserProfileFragment userProfileFragment, int i) {
        this.index = i;
        this.fragment = userProfileFragment;
    }

    @Override
    public final Unit invoke() {
        // Index 0 opens myVehicleFragment, index 1 opens stepCounterFragment, and any other index opens
        // hotelGiftFragment. Each calls navigateToHistory first.
        switch (this.index) {
            case 0: {
                UserProfileFragment userProfileFragment = this.fragment;
                // The lazy value must implement ScreenState and be a MainNavigationHandler;
                // otherwise one of the two casts throws ClassCastException before any navigation
                // happens.
                MainNavigationHandler mainNavigationHandler = (MainNavigationHandler) (ScreenState) ((Lazy) userProfileFragment.viewModelLazy).getValue();
                mainNavigationHandler.navigateToHistory();
                mainNavigationHandler.navigateToDestination(R.id.myVehicleFragment, null);
                return Unit.INSTANCE;
            }
            case 1: {
                UserProfileFragment userProfileFragment2 = this.fragment;
                MainNavigationHandler mainNavigationHandler2 = (MainNavigationHandler) (ScreenState) ((Lazy) userProfileFragment2.viewModelLazy).getValue();
                mainNavigationHandler2.navigateToHistory();
                mainNavigationHandler2.navigateToDestination(R.id.stepCounterFragment, null);
                return Unit.INSTANCE;
            }
            default: {
                UserProfileFragment userProfileFragment3 = this.fragment;
                MainNavigationHandler mainNavigationHandler3 = (MainNavigationHandler) (ScreenState) ((Lazy) userProfileFragment3.viewModelLazy).getValue();
                mainNavigationHandler3.navigateToHistory();
                mainNavigationHandler3.navigateToDestination(R.id.hotelGiftFragment, null);
                return Unit.INSTANCE;
            }
        }
    }
}
