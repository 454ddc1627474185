/*
 * Click handler that launches one of three callback coroutines in the given scope, chosen by kind,
 * and returns without waiting for it. The one callback is handed to whichever coroutine runs, so
 * the value it receives is a SelectionMode for kind 0 and a Boolean otherwise.
 */
package app.ecall.ui;

public final class LaunchByKindAction implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final kotlinx.coroutines.CoroutineScope scope;
	public final kotlin.jvm.functions.Function1 callback;

	public LaunchByKindAction(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function1 callback, int kind) {
		this.kind = kind;
		this.scope = scope;
		this.callback = callback;
	}

	@Override
	public Object invoke() {
		switch (kind) {
			case 0: {
				EmitNoneCoroutine coroutine = new EmitNoneCoroutine(callback, null);
				// The null continuation given to the constructor does not stay: launch calls
				// create with its own completion before running the body.
				kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
				return kotlin.Unit.INSTANCE;
			}

			case 1: {
				EmitFalseCoroutine coroutine = new EmitFalseCoroutine(callback, null);
				kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
				return kotlin.Unit.INSTANCE;
			}

			default: {
				// Any kind other than 0 or 1, negatives included, lands here and also stops
				// SdkCore after sending false.
				EmitFalseAndClearCoroutine coroutine = new EmitFalseAndClearCoroutine(callback, null);
				kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, coroutine);
				return kotlin.Unit.INSTANCE;
			}
		}
	}
}
