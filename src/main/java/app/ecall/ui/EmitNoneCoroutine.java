/*
 * Coroutine body that sends SelectionMode.None to its callback, with no suspension point and no
 * condition.
 */
package app.ecall.ui;

public final class EmitNoneCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final kotlin.jvm.functions.Function1 callback;

	public EmitNoneCoroutine(kotlin.jvm.functions.Function1 callback, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.callback = callback;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new EmitNoneCoroutine(this.callback, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Copies itself with the new continuation and runs that copy's body directly, returning
		// Unit.
		EmitNoneCoroutine c = (EmitNoneCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		kotlin.ResultKt.throwOnFailure(object);

		kotlin.jvm.functions.Function1 fn = this.callback;
		// Sent unconditionally, unlike DrawerStateCollector and DrawerVisibilityCollector, which
		// first check that the drawer is closed before sending the same value.
		SelectionMode none = SelectionMode.None;
		fn.invoke(none);
		return kotlin.Unit.INSTANCE;
	}
}
