/*
 * Coroutine body launched by PotentialCrashContent's LaunchedEffect. It reads the current
 * fleet-feature value once and tells onChanged whether that value equals Fnol. It completes
 * without suspending, and a new run happens only when the effect's key changes.
 */
package app.telderen;

import kotlin.ResultKt;

import com.miridex.common.ApplicationState;

import androidx.compose.runtime.State;

public final class FleetFeatureEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 onChanged;
    public final State featureState;

    public FleetFeatureEffect(kotlin.jvm.functions.Function1 function1, State mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onChanged = function1;
        this.featureState = mutableState;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FleetFeatureEffect(this.onChanged, this.featureState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((FleetFeatureEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Compares by identity against the enum constant, so a null value reports false rather
        // than throwing.
        this.onChanged.invoke(Boolean.valueOf((ApplicationState.FleetFeatures) this.featureState.getValue() == ApplicationState.FleetFeatures.Fnol));
        return kotlin.Unit.INSTANCE;
    }
}
