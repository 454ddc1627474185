/*
 * Suspend block run by the LaunchedEffect in AppSettingsContent. It compares the current fleet
 * features with PersonalSafety and writes the result through the setter of the remembered flag.
 * create copies the two captured references into a fresh instance bound to the given continuation,
 * and invoke builds that instance and runs its body at once.
 */
package app.settings.ui;

import kotlin.ResultKt;

import com.miridex.common.ApplicationState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.State;

/**
 * Updates the personal safety flag whenever the fleet features change.
 */
public final class PersonalSafetyCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 setPersonalSafety;

    public final State fleetFeatures;

    public PersonalSafetyCheckCoroutine(Function1 setPersonalSafety, State fleetFeatures, Continuation continuation) {
        super(2, continuation);
        this.setPersonalSafety = setPersonalSafety;
        this.fleetFeatures = fleetFeatures;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        State fleetFeatures = this.fleetFeatures;
        return new PersonalSafetyCheckCoroutine(this.setPersonalSafety, fleetFeatures, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body has no suspension point, so invokeSuspend finishes inline and its return value
        // is not needed; the scope argument is used only for the cast.
        PersonalSafetyCheckCoroutine coroutine = (PersonalSafetyCheckCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The enum constant is compared by reference, so any other value, null included, yields
        // false.
        Boolean isPersonalSafety = (ApplicationState.FleetFeatures) this.fleetFeatures.getValue() == ApplicationState.FleetFeatures.PersonalSafety;
        this.setPersonalSafety.invoke(isPersonalSafety);
        return Unit.INSTANCE;
    }
}
