package app.ecall.ui;

/**
 * Reports code 104 when a required license state reads false, or when forced is set. Otherwise it
 * reports 0.
 */
public final class ErrorCodeCollector extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final boolean requiresLicense;
	public final boolean forced;
	public final kotlin.jvm.functions.Function1 callback;
	public final y0.W_2 licenseState;

	public ErrorCodeCollector(boolean requiresLicense, boolean forced, kotlin.jvm.functions.Function1 callback, y0.W_2 licenseState, p9.d_2 continuation) {
		super(2, continuation);
		this.requiresLicense = requiresLicense;
		this.forced = forced;
		this.callback = callback;
		this.licenseState = licenseState;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new ErrorCodeCollector(this.requiresLicense, this.forced, this.callback, this.licenseState, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ErrorCodeCollector c = (ErrorCodeCollector) create((Qa.B_2) scope, (p9.d_2) continuation);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		int code;
		boolean needsCheck = this.requiresLicense;
		y0.W_2 state = this.licenseState;
		kotlin.jvm.functions.Function1 fn = this.callback;
		// && binds tighter than ||, so forced alone yields 104. For example, requiresLicense false
		// with forced true still gives 104.
		if (needsCheck && !((Boolean) state.getValue()).booleanValue() || this.forced) {
			code = 104;
		} else {
			code = 0;
		}

		E1.e errorCode = new E1.e(code);
		fn.invoke(errorCode);
		return app.kotlin.support.C_2.a;
	}
}
