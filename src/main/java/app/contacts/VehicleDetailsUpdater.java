/*
 * Copies the vehicle fields of a user profile held in state into five text-field callbacks: make,
 * model, colour, plate and VIN, in that order. create copies the state and callbacks into a new
 * instance, invoke runs it with Unit, and invokeSuspend does all the work in one pass without
 * suspending. A field is delivered only when both the profile and that field are non-null, so
 * callbacks whose data is missing are not called at all.
 */
package app.contacts;

import androidx.compose.ui.text.TextRangeKt;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.ResultKt;
import com.miridex.common.model.UserProfile;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;

/**
 * Suspend lambda that passes each non-null vehicle field of the current {@link UserProfile}
 * to its callback, with the selection placed at the end of the text.
 */
public final class VehicleDetailsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read once per field, five times per run, and each read takes the current value.
     */
    public final androidx.compose.runtime.MutableState profile;
    public final Function1 onMake;
    public final Function1 onModel;
    public final Function1 onColor;
    public final Function1 onPlate;
    public final Function1 onVin;

    public VehicleDetailsUpdater(androidx.compose.runtime.MutableState mutableState, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Continuation continuation) {
        super(2, continuation);
        this.profile = mutableState;
        this.onMake = function1;
        this.onModel = function12;
        this.onColor = function13;
        this.onPlate = function14;
        this.onVin = function15;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VehicleDetailsUpdater(this.profile, this.onMake, this.onModel, this.onColor, this.onPlate, this.onVin, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VehicleDetailsUpdater) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        State mutableState = this.profile;
        UserProfile userProfile = (UserProfile) mutableState.getValue();
        // A null profile skips this field, and the same check repeats for each later field.
        if (userProfile != null) {
            String vehicle_make = userProfile.getVehicleMake();
            // A null make skips the call rather than passing an empty value, unlike
            // CompanionNameUpdater, which falls back to "".
            if (vehicle_make != null) {
                // The selection is a collapsed range at the string's length, which puts the cursor
                // after the last character; example: make "abc" gives TextRange(3, 3).
                this.onMake.invoke(new TextFieldValue(vehicle_make, TextRangeKt.TextRange(vehicle_make.length(), vehicle_make.length())));
            }
        }
        UserProfile userProfile2 = (UserProfile) mutableState.getValue();
        if (userProfile2 != null) {
            String vehicle_model = userProfile2.getVehicleModel();
            if (vehicle_model != null) {
                this.onModel.invoke(new TextFieldValue(vehicle_model, TextRangeKt.TextRange(vehicle_model.length(), vehicle_model.length())));
            }
        }
        UserProfile userProfile3 = (UserProfile) mutableState.getValue();
        if (userProfile3 != null) {
            String vehicle_color = userProfile3.getVehicleColor();
            if (vehicle_color != null) {
                this.onColor.invoke(new TextFieldValue(vehicle_color, TextRangeKt.TextRange(vehicle_color.length(), vehicle_color.length())));
            }
        }
        UserProfile userProfile4 = (UserProfile) mutableState.getValue();
        if (userProfile4 != null) {
            String vehicle_plate = userProfile4.getVehiclePlate();
            if (vehicle_plate != null) {
                this.onPlate.invoke(new TextFieldValue(vehicle_plate, TextRangeKt.TextRange(vehicle_plate.length(), vehicle_plate.length())));
            }
        }
        UserProfile userProfile5 = (UserProfile) mutableState.getValue();
        if (userProfile5 != null) {
            String vehicle_vin_number = userProfile5.getVehicleVinNumber();
            if (vehicle_vin_number != null) {
                // An empty VIN string is still delivered, with the cursor at TextRange(0, 0).
                this.onVin.invoke(new TextFieldValue(vehicle_vin_number, TextRangeKt.TextRange(vehicle_vin_number.length(), vehicle_vin_number.length())));
            }
        }
        return Unit.INSTANCE;
    }
}
