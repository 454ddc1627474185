/*
 * Click handler that starts a CountdownAction coroutine in the captured scope, passing the stored
 * state function, duration, dismiss flag and both callbacks. Each call launches a separate
 * coroutine, and earlier launches are neither tracked nor cancelled by this class.
 */
package app.ecall.ui;

public final class LaunchTripAction implements kotlin.jvm.functions.Function0 {
	public final kotlinx.coroutines.CoroutineScope scope;
	public final kotlin.jvm.functions.Function2 state;
	public final long durationMillis;
	public final boolean dismissable;
	public final kotlin.jvm.functions.Function1 onResult;
	public final kotlin.jvm.functions.Function0 onFinished;

	public LaunchTripAction(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function2 state, long durationMillis, boolean dismissable,
						kotlin.jvm.functions.Function1 onResult, kotlin.jvm.functions.Function0 onFinished) {
		this.scope = scope;
		this.state = state;
		this.durationMillis = durationMillis;
		this.dismissable = dismissable;
		this.onResult = onResult;
		this.onFinished = onFinished;
	}

	@Override
	public Object invoke() {
		kotlin.jvm.functions.Function1 cb = onResult;
		kotlin.jvm.functions.Function0 done = onFinished;
		kotlin.jvm.functions.Function2 ui = state;
		long time = durationMillis;
		boolean dismiss = dismissable;
		CountdownAction action = new CountdownAction(ui, time, dismiss, cb, done, null);
		// The Job returned by launch is discarded, so from here only cancelling the scope itself
		// can stop that coroutine.
		kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
		return kotlin.Unit.INSTANCE;
	}
}
