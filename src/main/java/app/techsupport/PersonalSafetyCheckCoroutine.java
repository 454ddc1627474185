/*
 * Reads the fleet features value from a Compose state and passes the callback true only when it is
 * PersonalSafety, otherwise false. invoke builds a new instance through create and runs the body
 * at once without suspending.
 */
package app.techsupport;

import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import com.miridex.common.ApplicationState;

/**
 * Passes to the callback whether the fleet features state is
 * {@link ApplicationState.FleetFeatures#PersonalSafety}.
 */
public final class PersonalSafetyCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final MutableState fleetFeatures;

    public PersonalSafetyCheckCoroutine(Function1 callback, MutableState personalSafety, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.fleetFeatures = personalSafety;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Compares by reference, so a null state value yields false rather than throwing.
        Boolean isPersonalSafetyCheck = (ApplicationState.FleetFeatures) fleetFeatures.getValue() == ApplicationState.FleetFeatures.PersonalSafety;
        callback.invoke(isPersonalSafetyCheck);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object p0, Continuation completion) {
        // Only the callback and the state go into the new instance; p0, the scope, is ignored.
        PersonalSafetyCheckCoroutine coroutine = new PersonalSafetyCheckCoroutine(callback, fleetFeatures, completion);

        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PersonalSafetyCheckCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
