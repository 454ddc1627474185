/*
 * Runs as a coroutine body that reports whether the shared feature state currently equals
 * PersonalSafety. create copies the callback and state into a fresh instance. invoke builds that
 * copy and runs its body straight away, since the body never suspends.
 */
package app.ecall.ui;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import com.miridex.common.ApplicationState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PersonalSafetyCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onResult;
    /**
     * Read only when the body runs, so the result reflects the state's value at that moment, not
     * at construction.
     */
    public final MutableState stateValue;

    public PersonalSafetyCheck(Function1 onResult, MutableState stateValue, Continuation continuation) {
        super(2, continuation);
        this.$onResult = onResult;
        this.stateValue = stateValue;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function1 onResult = this.$onResult;
        return new PersonalSafetyCheck(onResult, this.stateValue, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke makes a new instance, so this one is never run directly; the copy is run and
        // Unit is returned whatever it does.
        PersonalSafetyCheck personalSafetyCheck = (PersonalSafetyCheck) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        personalSafetyCheck.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Passes true only when the state holds the PersonalSafety feature; a null or any other
        // feature yields false.
        this.$onResult.invoke((ApplicationState.FleetFeatures) this.stateValue.getValue() == ApplicationState.FleetFeatures.PersonalSafety);
        return Unit.INSTANCE;
    }
}
