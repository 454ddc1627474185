package app.ecall.ui;

/**
 * Resets the selection to None on every run, without checking the current mode.
 */
public final class EmitNoneCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final kotlin.jvm.functions.Function1 callback;

	public EmitNoneCoroutine(kotlin.jvm.functions.Function1 callback, p9.d_2 continuation) {
		super(2, continuation);
		this.callback = callback;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new EmitNoneCoroutine(this.callback, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		EmitNoneCoroutine c = (EmitNoneCoroutine) create((Qa.B_2) scope, (p9.d_2) continuation);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		kotlin.jvm.functions.Function1 fn = this.callback;
		SelectionMode none = SelectionMode.None;
		fn.invoke(none);
		return app.kotlin.support.C_2.a;
	}
}
