/*
 * Coroutine body that reads a Boolean MutableState and, when it is false, sends SelectionMode.None
 * to the callback, clearing the selection. It checks the state only once per launch and never
 * suspends, so a later change is seen only if it is launched again.
 */
package app.ecall.ui;

public final class DrawerStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final kotlin.jvm.functions.Function1 callback;
	public final androidx.compose.runtime.MutableState openState;

	public DrawerStateCollector(kotlin.jvm.functions.Function1 callback, androidx.compose.runtime.MutableState openState, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.callback = callback;
		this.openState = openState;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new DrawerStateCollector(this.callback, this.openState, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Creates a copy bound to the continuation and runs its body at once, discarding the
		// body's return and yielding Unit.
		DrawerStateCollector c = (DrawerStateCollector) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		kotlin.ResultKt.throwOnFailure(object);

		androidx.compose.runtime.MutableState mutableState = this.openState;
		boolean isOpen = ((Boolean) mutableState.getValue()).booleanValue();
		if (!isOpen) {
			kotlin.jvm.functions.Function1 fn = this.callback;
			SelectionMode selectionMode = SelectionMode.None;
			fn.invoke(selectionMode);
		}

		return kotlin.Unit.INSTANCE;
	}
}
