package app.ecall.ui;

/**
 * Coroutine body that resets the selection to None when the open state reads false at the moment
 * it runs.
 */
public final class DrawerStateCollector extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final kotlin.jvm.functions.Function1 callback;
	public final y0.W_2 openState;

	public DrawerStateCollector(kotlin.jvm.functions.Function1 callback, y0.W_2 openState, p9.d_2 continuation) {
		super(2, continuation);
		this.callback = callback;
		this.openState = openState;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new DrawerStateCollector(this.callback, this.openState, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		DrawerStateCollector c = (DrawerStateCollector) create((Qa.B_2) scope, (p9.d_2) continuation);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		// The body runs directly, and the shared result object is always returned.
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		y0.W_2 mutableState = this.openState;
		boolean isOpen = ((Boolean) mutableState.getValue()).booleanValue();
		// The state is read once, so a drawer that is still open keeps its selection.
		if (!isOpen) {
			kotlin.jvm.functions.Function1 fn = this.callback;
			SelectionMode selectionMode = SelectionMode.None;
			fn.invoke(selectionMode);
		}

		return app.kotlin.support.C_2.a;
	}
}
