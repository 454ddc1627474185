/*
 * Turns the current fleet-feature state into a boolean for a callback, true only when the value is
 * PersonalSafety. create copies the callback and state into a new instance, and invoke runs it at
 * once with Unit, with no suspension.
 */
package app.contacts;

import kotlin.ResultKt;
import com.miridex.common.ApplicationState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that reports whether the current fleet feature is
 * {@link ApplicationState.FleetFeatures#PersonalSafety}.
 */
public final class PersonalSafetyFlagUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onPersonalSafety;
    public final androidx.compose.runtime.MutableState profile;

    public PersonalSafetyFlagUpdater(Function1 function1, androidx.compose.runtime.MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.onPersonalSafety = function1;
        this.profile = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersonalSafetyFlagUpdater(this.onPersonalSafety, this.profile, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PersonalSafetyFlagUpdater) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Enum constants are compared by identity, so a null state value or any other feature
        // gives false; the callback is therefore called on every run, not only when the flag is
        // true.
        this.onPersonalSafety.invoke(Boolean.valueOf((ApplicationState.FleetFeatures) this.profile.getValue() == ApplicationState.FleetFeatures.PersonalSafety));
        return Unit.INSTANCE;
    }
}
