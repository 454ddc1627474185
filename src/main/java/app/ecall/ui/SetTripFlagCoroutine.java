package app.ecall.ui;

import app.car.TrackingSdk;

/**
 * When run, it ignores its scope and calls startTracking with false.
 */
public final class SetTripFlagCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public SetTripFlagCoroutine(int a, p9.d_2 continuation) {
		super(a, continuation);
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		// create always passes 2, whatever value was given to the first constructor.
		return new SetTripFlagCoroutine(2, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		SetTripFlagCoroutine c = (SetTripFlagCoroutine) create((Qa.B_2) scope, (p9.d_2) continuation);
		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);
		TrackingSdk.INSTANCE.startTracking(false);
		return app.kotlin.support.C_2.a;
	}
}
