package app.ecall.ui;

/**
 * Reports flagEnabled combined with the current flagState. The result is true only when both are
 * true.
 */
public final class CombinedFlagCollector extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final kotlin.jvm.functions.Function1 callback;
	public final boolean flagEnabled;
	public final y0.W_2 flagState;

	public CombinedFlagCollector(kotlin.jvm.functions.Function1 callback, boolean flagEnabled, y0.W_2 flagState, p9.d_2 continuation) {
		super(2, continuation);
		this.callback = callback;
		this.flagEnabled = flagEnabled;
		this.flagState = flagState;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new CombinedFlagCollector(this.callback, this.flagEnabled, this.flagState, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		CombinedFlagCollector c = (CombinedFlagCollector) create((Qa.B_2) scope, (p9.d_2) continuation);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		boolean formEnabled = this.flagEnabled;
		// This short-circuits: flagState is not read when flagEnabled is false.
		boolean combined = formEnabled && ((Boolean) this.flagState.getValue()).booleanValue();

		Boolean result = combined;
		this.callback.invoke(result);

		return app.kotlin.support.C_2.a;
	}
}
