/*
 * Menu click handler that navigates through the host, which must also be a MainNavigationHandler
 * or the cast throws ClassCastException. Every kind except 4 first returns home and then opens one
 * fixed destination, while kind 4 only opens the secondary menu.
 */
package app.ecall.ui;

import app.companion.MainNavigationHandler;

import home.countdown.CountdownHandler;

public final class ShowDialogAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final CountdownHandler host;

	public ShowDialogAction(CountdownHandler host, int kind) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public Object invoke() {
		MainNavigationHandler handler;
		int id;

		// Mapping: 0 to homeMenuFragment0, 1 to app_settings_fragment, 2 to sessionsFragment, 3 to
		// homeMenuFragment3, 5 to techSupportFragment. Any other value, e.g. 6 or -1, goes to
		// aboutFragment.
		switch (kind) {
			case 1:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToHome();
				id = R.id.app_settings_fragment;
				break;

			case 2:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToHome();
				id = R.id.sessionsFragment;
				break;

			case 3:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToHome();
				id = R.id.homeMenuFragment3;
				break;

			case 4:
				((MainNavigationHandler) this.host).navigateToSecondaryMenu();
				return kotlin.Unit.INSTANCE;

			case 5:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToHome();
				id = R.id.techSupportFragment;
				break;

			case 0:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToHome();
				id = R.id.homeMenuFragment0;
				break;

			default:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToHome();
				id = R.id.aboutFragment;
				break;
		}

		// This always runs after navigateToHome, because kind 4 returns before reaching it.
		handler.navigateToDestination(id, null);
		return kotlin.Unit.INSTANCE;
	}
}
