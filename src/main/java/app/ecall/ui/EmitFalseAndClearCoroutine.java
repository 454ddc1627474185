/*
 * Coroutine body that sends false to the callback and then stops the shared SdkCore instance, all
 * in one pass with no suspension.
 */
package app.ecall.ui;

import app.car.SdkCore;

public final class EmitFalseAndClearCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final kotlin.jvm.functions.Function1 callback;

	public EmitFalseAndClearCoroutine(kotlin.jvm.functions.Function1 callback, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.callback = callback;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new EmitFalseAndClearCoroutine(this.callback, continuation);
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		// Creates a copy bound to the continuation and runs its body at once; the result returned
		// is always Unit.
		EmitFalseAndClearCoroutine c = (EmitFalseAndClearCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		kotlin.ResultKt.throwOnFailure(result);

		Boolean bool = Boolean.FALSE;
		// The callback runs first, so listeners see false before the SDK is stopped. If the
		// callback throws, stop is never reached.
		this.callback.invoke(bool);
		SdkCore sdk = SdkCore.Companion.getInstance();
		sdk.stop();

		return kotlin.Unit.INSTANCE;
	}
}
