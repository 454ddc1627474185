package app.ecall.ui;

import app.car.TrackingSdk;

/**
 * Delivers false to callback and then stops the tracking SDK. The callback always runs before
 * stopSdk.
 */
public final class EmitFalseAndClearCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final kotlin.jvm.functions.Function1 callback;

	public EmitFalseAndClearCoroutine(kotlin.jvm.functions.Function1 callback, p9.d_2 continuation) {
		super(2, continuation);
		this.callback = callback;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new EmitFalseAndClearCoroutine(this.callback, continuation);
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		EmitFalseAndClearCoroutine c = (EmitFalseAndClearCoroutine) create((Qa.B_2) o, (p9.d_2) o2);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(result);

		Boolean bool = Boolean.FALSE;
		this.callback.invoke(bool);
		TrackingSdk sdk = TrackingSdk.INSTANCE;
		sdk.stopSdk();

		return app.kotlin.support.C_2.a;
	}
}
