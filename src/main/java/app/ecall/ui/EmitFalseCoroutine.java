package app.ecall.ui;

/**
 * Coroutine that delivers false to callback once per run and does nothing else. Launching it twice
 * delivers false twice.
 */
public final class EmitFalseCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final kotlin.jvm.functions.Function1 callback;

	public EmitFalseCoroutine(kotlin.jvm.functions.Function1 callback, p9.d_2 continuation) {
		super(2, continuation);
		this.callback = callback;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new EmitFalseCoroutine(this.callback, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		EmitFalseCoroutine c = (EmitFalseCoroutine) create((Qa.B_2) scope, (p9.d_2) continuation);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		Boolean bool = Boolean.FALSE;
		this.callback.invoke(bool);
		return app.kotlin.support.C_2.a;
	}
}
