/*
 * Click handler that changes app-wide ApplicationState by kind. Kind 0 marks the eCall card as
 * interacted with, kind 1 applies the companion color codes, and any other kind applies the
 * companion blue codes. Each call makes exactly one change and returns Unit.
 */
package app.ecall.ui;

import com.miridex.common.ApplicationState;
import com.miridex.common.model.ColorCodeSet;
import com.miridex.common.ui.theming.BrandColorsKt;

public final class ThemeAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final ApplicationState state;

	public ThemeAction(ApplicationState state, int kind) {
		this.kind = kind;
		this.state = state;
	}

	@Override
	public Object invoke() {
		ColorCodeSet colors;

		switch (kind) {
			case 0:
				this.state.setInteractedWithECallCard(true);
				break;

			case 1:
				colors = BrandColorsKt.getCompanionColorCodeSet();
				this.state.setThemeColorCodes(colors);
				break;

			default:
				colors = BrandColorsKt.getCompanionBlueCodeSet();
				this.state.setThemeColorCodes(colors);
				break;
		}

		return kotlin.Unit.INSTANCE;
	}
}
