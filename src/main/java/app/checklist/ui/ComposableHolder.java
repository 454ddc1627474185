package app.checklist.ui;

public abstract class ComposableHolder {
	public final static G0.e composableLambda;

	static {
		ButtonContent buttonContent = ButtonContent.INSTANCE;
		// Built once when the class loads; every user shares this instance.
		composableLambda = new G0.e(buttonContent, -938050201, false);
	}
}
