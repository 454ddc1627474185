package app.ecall.ui;

/**
 * Coroutine that delivers true to callback once per run and does nothing else. Launching it twice
 * delivers true twice.
 */
public final class EmitTrueCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final kotlin.jvm.functions.Function1 callback;

	public EmitTrueCoroutine(kotlin.jvm.functions.Function1 callback, p9.d_2 continuation) {
		super(2, continuation);
		this.callback = callback;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new EmitTrueCoroutine(this.callback, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		EmitTrueCoroutine coroutine = (EmitTrueCoroutine) this.create(
				(Qa.B_2) scope,
				(p9.d_2) continuation
		);

		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		coroutine.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		Boolean bool = Boolean.TRUE;
		this.callback.invoke(bool);
		return app.kotlin.support.C_2.a;
	}
}
