/*
 * Coroutine body that calls start(false) on the shared SdkCore instance once, without suspending.
 */
package app.ecall.ui;

import app.car.SdkCore;

public final class SetTripFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	/**
	 * The arity goes straight to SuspendLambda. create always passes 2, which matches the
	 * two-argument invoke.
	 */
	public SetTripFlagCoroutine(int a, kotlin.coroutines.Continuation continuation) {
		super(a, continuation);
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new SetTripFlagCoroutine(2, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// A new instance bound to the continuation runs the body synchronously, and the caller
		// always gets Unit back.
		SetTripFlagCoroutine c = (SetTripFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		kotlin.ResultKt.throwOnFailure(object);
		SdkCore.Companion.getInstance().start(false);
		return kotlin.Unit.INSTANCE;
	}
}
