/*
 * Coroutine body that sends Boolean.TRUE to its callback once, the counterpart of
 * EmitFalseCoroutine, with no suspension point.
 */
package app.ecall.ui;

public final class EmitTrueCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final kotlin.jvm.functions.Function1 callback;

	public EmitTrueCoroutine(kotlin.jvm.functions.Function1 callback, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.callback = callback;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new EmitTrueCoroutine(this.callback, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// A new instance is created per call so that the body is bound to the continuation passed
		// in. That body then runs synchronously and Unit is returned.
		EmitTrueCoroutine coroutine = (EmitTrueCoroutine) this.create(
				(kotlinx.coroutines.CoroutineScope) scope,
				(kotlin.coroutines.Continuation) continuation
		);

		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		// Throws if resumed with a failed Result, before the callback is reached.
		kotlin.ResultKt.throwOnFailure(object);

		Boolean bool = Boolean.TRUE;
		this.callback.invoke(bool);
		return kotlin.Unit.INSTANCE;
	}
}
