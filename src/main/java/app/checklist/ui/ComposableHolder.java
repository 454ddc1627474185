/*
 * Holds one composable lambda wrapping the ButtonContent singleton, created once when the class
 * initialises.
 */
package app.checklist.ui;

public abstract class ComposableHolder {
	public final static androidx.compose.runtime.internal.ComposableLambda composableLambda;

	static {
		ButtonContent buttonContent = ButtonContent.INSTANCE;
		composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-938050201, false, buttonContent);
	}
}
