package app.ecall.ui;

import app.companion.MainNavigationHandler;

import home.countdown.CountdownHandler;

/**
 * Every kind except 4 navigates to settings and then to a destination id chosen by kind. Kind 4
 * only opens the secondary menu.
 */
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

		switch (kind) {
			case 1:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToSettings();
				id = 2131231077;
				break;

			case 2:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToSettings();
				id = 2131231083;
				break;

			case 3:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToSettings();
				id = 2131231084;
				break;

			case 4:
				((MainNavigationHandler) this.host).navigateToSecondaryMenu();
				return kotlin.Unit.INSTANCE;

			case 5:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToSettings();
				id = 2131231081;
				break;

			case 0:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToSettings();
				id = 2131230787;
				break;

			// Any unlisted kind, including a negative one, uses this id.
			default:
				handler = (MainNavigationHandler) this.host;
				handler.navigateToSettings();
				id = 2131231076;
				break;
		}

		// This always runs after navigateToSettings, because kind 4 returns before reaching it.
		handler.navigateToDestination(id, null);
		return kotlin.Unit.INSTANCE;
	}
}
