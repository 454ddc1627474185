/*
 * Coroutine body launched against a drawer's MutableTransitionState. It reads that state once,
 * with no suspension point, and may pass a SelectionMode to the callback, so a later change is
 * seen only if it is launched again.
 */
package app.ecall.ui;

/**
 * Resets the selection to None only when the drawer state's currentState reads false and isIdle() also returns
 * true.
 */
public final class DrawerVisibilityCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final androidx.compose.animation.core.MutableTransitionState drawerState;
	public final kotlin.jvm.functions.Function1 callback;

	public DrawerVisibilityCollector(androidx.compose.animation.core.MutableTransitionState drawerState, kotlin.jvm.functions.Function1 callback, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.drawerState = drawerState;
		this.callback = callback;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new DrawerVisibilityCollector(this.drawerState, this.callback, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Builds a fresh copy bound to the continuation and runs its body directly; the caller
		// always gets Unit.
		DrawerVisibilityCollector c = (DrawerVisibilityCollector) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		kotlin.ResultKt.throwOnFailure(object);

		androidx.compose.animation.core.MutableTransitionState ds = this.drawerState;
		// currentState must hold a Boolean or the cast throws. It is the state the drawer
		// currently shows, not the target it may be animating toward.
		boolean isOpen = ((Boolean) ds.getCurrentState()).booleanValue();

		// Without isIdle, a closed drawer that has just started opening would still read false
		// here and wipe the selection. isIdle is false while currentState and targetState differ
		// or a transition runs.
		if (!isOpen && ds.isIdle()) {
			kotlin.jvm.functions.Function1 fn = this.callback;
			SelectionMode none = SelectionMode.None;
			fn.invoke(none);
		}

		return kotlin.Unit.INSTANCE;
	}
}
