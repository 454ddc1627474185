/*
 * Coroutine body that turns the fleet feature held in a MutableState into two boolean callbacks,
 * one for Fnol and one for PersonalSafety; its code matches FleetFeatureCollector step for step.
 * invoke creates a copy for the given continuation and runs it at once, and the callbacks fire
 * before invoke returns.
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
public final class FleetFeatureSyncCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onFnolChanged;
    public final Function1 onPersonalSafetyChanged;
    public final MutableState featuresFlow;

    public FleetFeatureSyncCollector(Continuation continuation,
            MutableState featureState,
            Function1 onFnol,
            Function1 onSafety) {
        super(2, continuation);
        this.onFnolChanged = onFnol;
        this.onPersonalSafetyChanged = onSafety;
        this.featuresFlow = featureState;
    }

    /**
     * Ignores the value argument and copies the three captured references into a new instance
     * bound to the given continuation, so each run starts from fresh coroutine state.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FleetFeatureSyncCollector(continuation, this.featuresFlow,
                this.onFnolChanged, this.onPersonalSafetyChanged);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        FleetFeatureSyncCollector collector = (FleetFeatureSyncCollector) this.create((kotlinx.coroutines.CoroutineScope) coroutineScope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // The Fnol callback always runs before the PersonalSafety one. Example: a value of
        // PersonalSafety gives onFnolChanged(false), then onPersonalSafetyChanged(true).
        boolean isFnol = this.featuresFlow.getValue() == ApplicationState.FleetFeatures.Fnol;
        this.onFnolChanged.invoke(Boolean.valueOf(isFnol));

        boolean isSafety = this.featuresFlow.getValue() == ApplicationState.FleetFeatures.PersonalSafety;
        this.onPersonalSafetyChanged.invoke(Boolean.valueOf(isSafety));

        return Unit.INSTANCE;
    }
}
