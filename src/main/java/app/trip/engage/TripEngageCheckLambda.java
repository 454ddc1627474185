/*
 * Runs for each value of the trip-in-progress flow that the monitor observes. It reads the
 * trip-engage setting from the monitor's lazily created ApplicationState and, when that setting is
 * enabled, launches PlayTripSoundLambda in the monitor's scope to play the sound.
 */
package app.trip.engage;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.Unit;

import com.miridex.common.ApplicationState;

public final class TripEngageCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TripEngageMonitor controller;

    public TripEngageCheckLambda(TripEngageMonitor content, Continuation completion) {
        super(2, completion);
        this.controller = content;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TripEngageCheckLambda(this.controller, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // The emitted value is unboxed as a Boolean, so a non-Boolean throws ClassCastException,
        // but its value does not change what the body does.
        return ((TripEngageCheckLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TripEngageMonitor trip_engage_monitor = this.controller;
        // The setting is read on every emission, so a change to it applies from the next emission
        // on.
        if (((ApplicationState) ((Lazy) trip_engage_monitor.appState).getValue()).isTripEngageEnabled()) {
            kotlinx.coroutines.BuildersKt.launch(trip_engage_monitor.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayTripSoundLambda(trip_engage_monitor, null));
        }
        return Unit.INSTANCE;
    }
}
