/*
 * Coroutine body that maps the current fleet feature in featureState onto two boolean callbacks.
 * onFnolChanged learns whether it is Fnol, and onPersonalSafetyChanged learns whether it is
 * PersonalSafety. invoke copies the instance through create and runs the body at once; nothing
 * suspends, so both callbacks fire before invoke returns.
 */
package app.ecall.ui;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import com.miridex.common.ApplicationState;
import kotlin.coroutines.Continuation;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FleetFeatureFlagsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onFnolChanged;
    public final Function1 onPersonalSafetyChanged;
    public final MutableState featureState;

    /**
     * The state is the second constructor parameter. The first Function1 is the Fnol callback and
     * the second is the PersonalSafety one.
     */
    public FleetFeatureFlagsContinuation(Continuation continuation, MutableState mutableState, Function1 function1, Function1 function1Arg) {
        super(2, continuation);
        this.onFnolChanged = function1;
        this.onPersonalSafetyChanged = function1Arg;
        this.featureState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.featureState;
        return new FleetFeatureFlagsContinuation(continuation, mutableState, this.onFnolChanged, this.onPersonalSafetyChanged);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        FleetFeatureFlagsContinuation featureFleetFlagsContinuation = (FleetFeatureFlagsContinuation) create((CoroutineScope) obj, continuation);
        Unit unit = Unit.INSTANCE;
        featureFleetFlagsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.featureState;
        // This is an identity comparison with the enum constant, so a null value or any other
        // feature yields false. The state is read again for the second check, so each callback
        // sees the value current at its own read.
        Boolean isFleetFeatureFnol = ((ApplicationState.FleetFeatures) mutableState.getValue()) == ApplicationState.FleetFeatures.Fnol;
        this.onFnolChanged.invoke(isFleetFeatureFnol);
        Boolean bl = ((ApplicationState.FleetFeatures) mutableState.getValue()) == ApplicationState.FleetFeatures.PersonalSafety;
        this.onPersonalSafetyChanged.invoke(bl);
        return Unit.INSTANCE;
    }
}
