/*
 * Coroutine body that tells its callback, once per launch, whether a fixed flag and the current
 * Boolean in a Compose MutableState are both true. It never suspends, so the whole body runs as
 * soon as it is dispatched.
 */
package app.ecall.ui;

public final class CombinedFlagCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final kotlin.jvm.functions.Function1 callback;
	public final boolean flagEnabled;
	public final androidx.compose.runtime.MutableState flagState;

	public CombinedFlagCollector(kotlin.jvm.functions.Function1 callback, boolean flagEnabled, androidx.compose.runtime.MutableState flagState, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.callback = callback;
		this.flagEnabled = flagEnabled;
		this.flagState = flagState;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new CombinedFlagCollector(this.callback, this.flagEnabled, this.flagState, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Each call builds a fresh copy bound to the given continuation and runs its body
		// directly, returning Unit rather than the body's result.
		CombinedFlagCollector c = (CombinedFlagCollector) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		kotlin.ResultKt.throwOnFailure(object);

		boolean formEnabled = this.flagEnabled;
		// Short-circuit: with flagEnabled false the state is never read and false is sent. With
		// flagEnabled true, the state's own value is sent.
		boolean combined = formEnabled && ((Boolean) this.flagState.getValue()).booleanValue();

		Boolean result = combined;
		this.callback.invoke(result);

		return kotlin.Unit.INSTANCE;
	}
}
