/*
 * Two-argument handler taking a Long and a Boolean. It hides the software keyboard, cancels the
 * coroutine it launched on its previous call, then launches a DelayedResetAction with the new
 * values and keeps its Job. Only the newest launch from one instance is left uncancelled by this
 * class.
 */
package app.ecall.ui;

public final class SetTripTimeAction implements kotlin.jvm.functions.Function2 {
	public final androidx.compose.ui.platform.SoftwareKeyboardController disposable;
	public final kotlinx.coroutines.CoroutineScope scope;
	public final kotlin.jvm.functions.Function2 state;
	public final kotlin.jvm.functions.Function1 onDone;
	/**
	 * Replaced on every invoke. It is null before the first call, so that call cancels nothing.
	 */
	private kotlinx.coroutines.Job pendingJob;

	public SetTripTimeAction(androidx.compose.ui.platform.SoftwareKeyboardController disposable, kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function2 state, kotlin.jvm.functions.Function1 onDone) {
		this.disposable = disposable;
		this.scope = scope;
		this.state = state;
		this.onDone = onDone;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
		// A null Long survives the cast and reaches DelayedResetAction as null. The Boolean must
		// be non-null or unboxing throws.
		Long millis = (Long) p1;
		boolean immediate = ((Boolean) p2).booleanValue();

		androidx.compose.ui.platform.SoftwareKeyboardController previous = disposable;
		if (previous != null) ((androidx.compose.ui.platform.SoftwareKeyboardController) previous).hide();
		// The old job is cancelled before the new launch, so this instance never leaves both
		// active. Cancelling a job that has already finished has no effect.
		if (pendingJob != null) pendingJob.cancel((java.util.concurrent.CancellationException) null);

		DelayedResetAction action = new DelayedResetAction(state, millis, immediate, onDone);
		pendingJob = kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);

		return kotlin.Unit.INSTANCE;
	}
}
