/*
 * Coroutine body that only sends Boolean.FALSE to its callback. It never suspends, so launching it
 * runs the callback as soon as the coroutine is dispatched.
 */
package app.ecall.ui;

public final class EmitFalseCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final kotlin.jvm.functions.Function1 callback;

	public EmitFalseCoroutine(kotlin.jvm.functions.Function1 callback, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.callback = callback;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new EmitFalseCoroutine(this.callback, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Makes a copy tied to the given continuation and runs its body synchronously, returning
		// Unit rather than the body's value.
		EmitFalseCoroutine c = (EmitFalseCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		// Rethrows if resumed with a failed Result. A fresh start passes Unit, which goes through.
		kotlin.ResultKt.throwOnFailure(object);

		Boolean bool = Boolean.FALSE;
		this.callback.invoke(bool);
		return kotlin.Unit.INSTANCE;
	}
}
