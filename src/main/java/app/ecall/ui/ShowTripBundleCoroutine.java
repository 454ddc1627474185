/*
 * Coroutine body that opens the trip view for one trip. It puts the holder's trip UUID into a
 * Bundle under "uuid" and navigates there through the host. It runs once per launch with no
 * suspension.
 */
package app.ecall.ui;

import android.os.Bundle;

import app.companion.MainNavigationHandler;

import com.miridex.common.model.TripHolder;

import home.countdown.CountdownHandler;

public final class ShowTripBundleCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final TripHolder holder;
	public final CountdownHandler host;

	public ShowTripBundleCoroutine(TripHolder holder, CountdownHandler host, kotlin.coroutines.Continuation continuation) {
		super(2, continuation);
		this.holder = holder;
		this.host = host;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
		return new ShowTripBundleCoroutine(this.holder, this.host, continuation);
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// A fresh instance bound to the supplied continuation runs the body directly, and Unit is
		// returned either way.
		ShowTripBundleCoroutine c = (ShowTripBundleCoroutine) create(
				(kotlinx.coroutines.CoroutineScope) scope,
				(kotlin.coroutines.Continuation) continuation
		);

		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		c.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object object) {
		kotlin.ResultKt.throwOnFailure(object);

		Bundle bundle = new Bundle();
		// A null trip UUID is stored under the key as a null string rather than being skipped.
		bundle.putString("uuid", this.holder.getTripUuid());

		// The host must also implement MainNavigationHandler, or this cast throws
		// ClassCastException.
		MainNavigationHandler handler = (MainNavigationHandler) this.host;
		handler.navigateToDestination(R.id.tripViewFragment, bundle);
		return kotlin.Unit.INSTANCE;
	}
}
