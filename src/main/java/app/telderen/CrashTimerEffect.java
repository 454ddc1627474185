package app.telderen;

import M4.t0_2;

import com.miridex.common.emergencyEvents.EmergencyEvent;

import y0.L0_2;
import y0.W_2;

/**
 * Reports the remaining time once: eventFlow holds the duration as a Number, and featureState
 * holds the EmergencyEvent with its timestamp.
 */
public final class CrashTimerEffect extends r9.i_2 implements kotlin.jvm.functions.Function2 {
    public final W_2 featureState;
    public final L0_2 eventFlow;
    public final kotlin.jvm.functions.Function1 callback;

    public CrashTimerEffect(W_2 mutableState, L0_2 state, kotlin.jvm.functions.Function1 function1, p9.d_2 continuation) {
        super(2, continuation);
        this.featureState = mutableState;
        this.eventFlow = state;
        this.callback = function1;
    }

    public final p9.d_2 create(Object obj, p9.d_2 continuation) {
        return new CrashTimerEffect(this.featureState, this.eventFlow, this.callback, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((CrashTimerEffect) create((Qa.B_2) obj, (p9.d_2) obj2)).invokeSuspend(app.kotlin.support.C_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        q9.a_2 coroutineSingletons = q9.a_2.COROUTINE_SUSPENDED;
        t0_2.b(obj);
        // Time left since the event was recorded, never reported below zero.
        long jLongValue = ((Number) this.eventFlow.getValue()).longValue() - (System.currentTimeMillis() - ((EmergencyEvent) this.featureState.getValue()).getTimestamp());
        if (jLongValue > 0) {
            this.callback.invoke(new Long(jLongValue));
            return app.kotlin.support.C_2.a;
        }
        this.callback.invoke(new Long(0L));
        return app.kotlin.support.C_2.a;
    }
}
