/*
 * Runs as a coroutine body that turns two stored counts into milliseconds and reports the result
 * through a callback. The callback fires only when enabled. create copies all four values into a
 * fresh instance, and invoke runs that copy's body straight away.
 */
package app.ecall.ui;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TimeoutMillisCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $callbackEnabled;
    /**
     * Despite its name, this is the callback that receives the computed Long.
     */
    public final Function1 $timeoutMillis;
    public final int $timeoutSeconds;
    public final int $timeoutSecondsUnit;

    public TimeoutMillisCollector(boolean callbackEnabled, Function1 timeoutMillis, int timeoutSeconds, int timeoutSecondsUnit, Continuation continuation) {
        super(2, continuation);
        this.$callbackEnabled = callbackEnabled;
        this.$timeoutMillis = timeoutMillis;
        this.$timeoutSeconds = timeoutSeconds;
        this.$timeoutSecondsUnit = timeoutSecondsUnit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int timeoutSeconds = this.$timeoutSeconds;
        int timeoutSecondsUnit = this.$timeoutSecondsUnit;
        // Copies every captured value unchanged, so each run computes the same total.
        return new TimeoutMillisCollector(this.$callbackEnabled, this.$timeoutMillis, timeoutSeconds, timeoutSecondsUnit, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        TimeoutMillisCollector timeoutMillisCollector = (TimeoutMillisCollector) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        timeoutMillisCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // When disabled, nothing is reported. Example: timeoutSeconds=1 and timeoutSecondsUnit=2
        // give 2*5 + 1*60 = 70, and 70*60000 = 4,200,000. The math is done in int before boxing,
        // so sums above 35791 wrap.
        if (this.$callbackEnabled) {
            // minutes from both values, converted to milliseconds
            this.$timeoutMillis.invoke(new Long((this.$timeoutSecondsUnit * 5 + this.$timeoutSeconds * 60) * 60000));
        }
        return Unit.INSTANCE;
    }
}
