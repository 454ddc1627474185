package app.ecall.ui;

import android.os.Bundle;

import app.companion.MainNavigationHandler;

import com.miridex.common.model.TripHolder;

import home.countdown.NavigationHost;

/**
 * Navigates to a fixed destination and passes the trip id in a Bundle under the key uuid.
 */
public final class ShowTripBundleCoroutine extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final TripHolder holder;
	public final NavigationHost host;

	public ShowTripBundleCoroutine(TripHolder holder, NavigationHost host, p9.d_2 continuation) {
		super(2, continuation);
		this.holder = holder;
		this.host = host;
	}

	@Override
	public final p9.d_2 create(Object value, p9.d_2 continuation) {
		return new ShowTripBundleCoroutine(this.holder, this.host, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		ShowTripBundleCoroutine c = (ShowTripBundleCoroutine) create(
				(Qa.B_2) scope,
				(p9.d_2) continuation
		);

		app.kotlin.support.C_2 unit = app.kotlin.support.C_2.a;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
		M4.t0_2.b(object);

		Bundle bundle = new Bundle();
		// The destination must read this same key. A null trip id is stored as null.
		bundle.putString("uuid", this.holder.getTripUuid());

		// host must be a MainNavigationHandler, or this cast throws ClassCastException.
		MainNavigationHandler handler = (MainNavigationHandler) this.host;
		handler.navigateToDestination(2131230786, bundle);
		return app.kotlin.support.C_2.a;
	}
}
