package app.checklist.ui;

import M4.t0_2;

import Qa.B_2;

import com.miridex.common.model.UserProfile;

import app.kotlin.support.C_2;

import y0.W_2;

public final class PlateVinCollector extends r9.i_2 implements kotlin.jvm.functions.Function2 {
	public final kotlin.jvm.functions.Function1 onPlateChanged;
	public final kotlin.jvm.functions.Function1 onVinChanged;
	public final W_2 userProfileState;

	public PlateVinCollector(p9.d_2 continuation, W_2 mutableState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12) {
		super(2, continuation);
		this.userProfileState = mutableState;
		this.onPlateChanged = function1;
		this.onVinChanged = function12;
	}

	@Override
	public final p9.d_2 create(Object object, p9.d_2 continuation) {
		// Each start gets a fresh instance that shares the same state and callbacks.
		return new PlateVinCollector(continuation, userProfileState, onPlateChanged, onVinChanged);
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		return ((PlateVinCollector)create((B_2)object, (p9.d_2)object2)).invokeSuspend(C_2.a);
	}

	@Override
	public final Object invokeSuspend(Object object) {
		t0_2.b(object);
		// The state is read again for plate and for VIN, so each callback sees the value current
		// at its own read.
		UserProfile userProfile = (UserProfile)userProfileState.getValue();
		// A null profile or a null field skips only that callback.
		if (userProfile != null && (object = userProfile.getVehiclePlate()) != null) {
			onPlateChanged.invoke(object);
		}
		if ((userProfile = (UserProfile)userProfileState.getValue()) != null && (object = userProfile.getVehicleVinNumber()) != null) {
			onVinChanged.invoke(object);
		}
		return C_2.a;
	}
}
