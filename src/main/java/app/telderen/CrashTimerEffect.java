/*
 * Coroutine body that computes, once and without suspending, how much of a countdown is left for
 * the current emergency event and passes it to the callback. The duration is read from eventFlow,
 * and the elapsed time is the current clock minus the event's timestamp.
 */
package app.telderen;

import kotlin.ResultKt;

import com.miridex.common.emergencyEvents.EmergencyEvent;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class CrashTimerEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState featureState;
    public final State eventFlow;
    public final kotlin.jvm.functions.Function1 callback;

    public CrashTimerEffect(MutableState mutableState, State state, kotlin.jvm.functions.Function1 function1, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.featureState = mutableState;
        this.eventFlow = state;
        this.callback = function1;
    }

    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CrashTimerEffect(this.featureState, this.eventFlow, this.callback, continuation);
    }

    /**
     * Runs create and then invokeSuspend with Unit as the starting result, so each launch gets a
     * fresh instance holding the same three references.
     */
    public final Object invoke(Object obj, Object obj2) {
        return ((CrashTimerEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(obj);
        // Time left since the event was recorded, never reported below zero.
        long jLongValue = ((Number) this.eventFlow.getValue()).longValue() - (System.currentTimeMillis() - ((EmergencyEvent) this.featureState.getValue()).getTimestamp());
        // Example: a duration of 30000 ms with a timestamp 12000 ms ago gives 18000, which is
        // passed on. An event 45000 ms old gives -15000, so 0 is passed instead.
        if (jLongValue > 0) {
            this.callback.invoke(new Long(jLongValue));
            return kotlin.Unit.INSTANCE;
        }
        this.callback.invoke(new Long(0L));
        return kotlin.Unit.INSTANCE;
    }
}
