/*
 * Re-invokes PinScreens.LockoutSheet with the lockout duration, cancel flag, pin array and two
 * callbacks captured at construction, taking only the Composer from each call.
 */
package app.ecall.ui;

import app.pin.PinScreens;

public final class ApplyTripSettingsAction implements kotlin.jvm.functions.Function2 {
	public final long lockoutMillis;
	public final boolean cancelable;
	public final Integer[] pin;
	public final kotlin.jvm.functions.Function0 onClick;
	public final kotlin.jvm.functions.Function2 onResult;
	public final int flags;

	public ApplyTripSettingsAction(long lockoutMillis, boolean cancelable, Integer[] pin,
						   kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 onResult, int flags) {
		this.lockoutMillis = lockoutMillis;
		this.cancelable = cancelable;
		this.pin = pin;
		this.onClick = onClick;
		this.onResult = onResult;
		this.flags = flags;
	}

	@Override
	public Object invoke(Object c, Object composed) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) c;
		((Integer) composed).intValue();
		// The second argument must be an Integer or the cast throws, yet its value is ignored. The
		// forwarded flags are the stored flags ORed with 1, so 0 becomes 1 and 6 becomes 7.
		int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);

		PinScreens.LockoutSheet(
			lockoutMillis, cancelable, pin,
			onClick, onResult, composer, i
		);

		return kotlin.Unit.INSTANCE;
	}
}
