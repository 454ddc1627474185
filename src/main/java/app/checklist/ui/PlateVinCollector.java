/*
 * Coroutine body that pushes the vehicle plate and VIN from a user-profile state holder into two
 * callbacks. create binds a new instance with the same state and callbacks to the given
 * continuation, and invoke runs it immediately. A null profile or a null field skips only that
 * field's callback, and the plate callback runs before the VIN one.
 */
package app.checklist.ui;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import com.miridex.common.model.UserProfile;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class PlateVinCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
	public final kotlin.jvm.functions.Function1 onPlateChanged;
	public final kotlin.jvm.functions.Function1 onVinChanged;
	public final MutableState userProfileState;

	public PlateVinCollector(kotlin.coroutines.Continuation continuation, MutableState mutableState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12) {
		super(2, continuation);
		this.userProfileState = mutableState;
		this.onPlateChanged = function1;
		this.onVinChanged = function12;
	}

	@Override
	public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
		return new PlateVinCollector(continuation, userProfileState, onPlateChanged, onVinChanged);
	}

	@Override
	public final Object invoke(Object object, Object object2) {
		return ((PlateVinCollector)create((CoroutineScope)object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object object) {
		ResultKt.throwOnFailure(object);
		UserProfile userProfile = (UserProfile)userProfileState.getValue();
		if (userProfile != null && (object = userProfile.getVehiclePlate()) != null) {
			onPlateChanged.invoke(object);
		}
		// The state is read again here rather than reusing the earlier value, so the VIN comes
		// from whatever profile the state holds after the plate callback has run.
		if ((userProfile = (UserProfile)userProfileState.getValue()) != null && (object = userProfile.getVehicleVinNumber()) != null) {
			onVinChanged.invoke(object);
		}
		return Unit.INSTANCE;
	}
}
