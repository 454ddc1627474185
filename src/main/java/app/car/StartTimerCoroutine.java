/*
 * Coroutine body that creates a SmartTripTimer for the SdkCore with the given callback, stores it
 * as the host's timeoutTimer and starts it.
 */
package app.car;

import app.companion.EventHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Creates the host's timeout timer for the given number of seconds and starts it.
public final class StartTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SdkCore host;
    public final long seconds;
    public final EventHandler callback;

    public StartTimerCoroutine(SdkCore host, long seconds, EventHandler callback, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.seconds = seconds;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new StartTimerCoroutine(host, seconds, callback, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Goes through create and then runs the new copy at once; the scope is not used, and Unit
        // is returned.
        CoroutineScope scope = (CoroutineScope) value;
        StartTimerCoroutine created = (StartTimerCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Seconds become milliseconds here, so 90 gives 90000. The timer is stored on the host
        // before start, so timeoutTimer already refers to it when it begins running.
        SmartTripTimer callSite = new SmartTripTimer(this.host, this.callback, this.seconds * 1000L);
        this.host.timeoutTimer = callSite;
        callSite.start();
        return Unit.INSTANCE;
    }
}
