/*
 * Click handler that asks the callback to switch into a drawer mode, but only while the current
 * mode is None. In any other mode the click does nothing.
 */
package app.ecall.ui;

public final class DrawerSelectionAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final SelectionMode mode;
	public final kotlin.jvm.functions.Function1 callback;

	public DrawerSelectionAction(SelectionMode mode, kotlin.jvm.functions.Function1 callback, int kind) {
		this.kind = kind;
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public Object invoke() {
		SelectionMode none, selected;
		switch (kind) {
			// Kind 0 selects NonScorableDrawer, and any other kind, negatives included, selects
			// IncognitoDrawer.
			case 0:
				none = SelectionMode.None;
				if (this.mode == none) {
					selected = SelectionMode.NonScorableDrawer;
					this.callback.invoke(selected);
				}
				return kotlin.Unit.INSTANCE;
			default:
				none = SelectionMode.None;
				if (this.mode == none) {
					selected = SelectionMode.IncognitoDrawer;
					this.callback.invoke(selected);
				}
				return kotlin.Unit.INSTANCE;
		}
	}
}
