/*
 * Coroutine body that reads the current fleet feature from a MutableState and reports it as two
 * booleans: whether it is Fnol, then whether it is PersonalSafety. invoke builds a copy bound to
 * the given continuation through create and runs invokeSuspend on it at once with Unit. Nothing in
 * the body suspends, so both callbacks run before invoke returns.
 */
package app.emergency3;

import androidx.compose.runtime.MutableState;
import com.miridex.common.ApplicationState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Namespace: app.emergency3
public final class FleetFeatureCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onFnolChanged;
    public final Function1 onPersonalSafetyChanged;
    public final MutableState featuresFlow;

    public FleetFeatureCollector(Continuation continuation,
            MutableState featureState,
            Function1 onFnol,
            Function1 onSafety) {
        super(2, continuation);
        this.onFnolChanged = onFnol;
        this.onPersonalSafetyChanged = onSafety;
        this.featuresFlow = featureState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FleetFeatureCollector(continuation, this.featuresFlow,
                this.onFnolChanged, this.onPersonalSafetyChanged);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        FleetFeatureCollector collector = (FleetFeatureCollector) this.create((kotlinx.coroutines.CoroutineScope) coroutineScope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before either callback runs.
        ResultKt.throwOnFailure(result);

        // The state is read once for each check and compared by reference with the enum constants.
        // Example: if the value stays Fnol, onFnolChanged gets true and then
        // onPersonalSafetyChanged gets false. Any other feature, or null, gives false to both.
        boolean isFnol = this.featuresFlow.getValue() == ApplicationState.FleetFeatures.Fnol;
        this.onFnolChanged.invoke(Boolean.valueOf(isFnol));

        boolean isSafety = this.featuresFlow.getValue() == ApplicationState.FleetFeatures.PersonalSafety;
        this.onPersonalSafetyChanged.invoke(Boolean.valueOf(isSafety));

        return Unit.INSTANCE;
    }
}
