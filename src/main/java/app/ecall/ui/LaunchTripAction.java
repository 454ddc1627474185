package app.ecall.ui;

/**
 * Each invoke launches a new CountdownAction in scope with the stored duration and callbacks. An
 * earlier countdown is not cancelled here.
 */
public final class LaunchTripAction implements y9.a_2 {
	public final Va.e scope;
	public final y9.n_2 state;
	public final long durationMillis;
	public final boolean dismissable;
	public final y9.k_2 onResult;
	public final y9.a_2 onFinished;

	public LaunchTripAction(Va.e scope, y9.n_2 state, long durationMillis, boolean dismissable,
						y9.k_2 onResult, y9.a_2 onFinished) {
		this.scope = scope;
		this.state = state;
		this.durationMillis = durationMillis;
		this.dismissable = dismissable;
		this.onResult = onResult;
		this.onFinished = onFinished;
	}

	@Override
	public Object invoke() {
		y9.k_2 cb = onResult;
		y9.a_2 done = onFinished;
		y9.n_2 ui = state;
		long time = durationMillis;
		boolean dismiss = dismissable;
		CountdownAction action = new CountdownAction(ui, time, dismiss, cb, done, null);
		Qa.D_2.x(scope, null, null, action, 3);
		return app.kotlin.support.C_2.a;
	}
}
