package app.ecall.ui;

/**
 * Resets the selection to None only when the drawer state field b reads false and b() also returns
 * true.
 */
public final class DrawerVisibilityCollector extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final f0.N_2 drawerState;
	public final kotlin.jvm.functions.Function1 callback;

	public DrawerVisibilityCollector(f0.N_2 drawerState, kotlin.jvm.functions.Function1 callback, p9.d_2 continuation) {
		super(2, continuation);
		this.drawerState = drawerState;
		this.callback = callback;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new DrawerVisibilityCollector(this.drawerState, this.callback, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		DrawerVisibilityCollector c = (DrawerVisibilityCollector) create((Qa.B_2) scope, (p9.d_2) continuation);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		f0.N_2 ds = this.drawerState;
		boolean isOpen = ((Boolean) ds.b.getValue()).booleanValue();

		// Both conditions must hold; if either fails, the current selection is kept.
		if (!isOpen && ds.b()) {
			kotlin.jvm.functions.Function1 fn = this.callback;
			SelectionMode none = SelectionMode.None;
			fn.invoke(none);
		}

		return app.kotlin.support.C_2.a;
	}
}
