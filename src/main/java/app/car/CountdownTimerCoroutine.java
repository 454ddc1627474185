/*
 * Coroutine body that replaces the SdkCore's timer with a new SdkCountdownTimer and starts it.
 * Mode 0 or 1 is passed to the timer as its second argument; apart from that, both branches are
 * identical.
 */
package app.car;

import android.os.CountDownTimer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Starts the host's countdown timer; the value is given in seconds and mode selects the timer kind.
public final class CountdownTimerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SdkCore host;
    /**
     * Multiplied by 1000 before it reaches the timer, so 30 here becomes 30000.
     */
    public final long millis;
    public final int mode;

    public CountdownTimerCoroutine(SdkCore host, long millis, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.host = host;
        this.millis = millis;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Any mode other than 0 is normalised to 1.
        switch (mode) {
            case 0:
                return new CountdownTimerCoroutine(host, millis, completion, 0);
            default:
                return new CountdownTimerCoroutine(host, millis, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Runs a fresh copy at once with the given completion, ignores the scope argument and
        // returns Unit.
        switch (mode) {
            case 0: {
                CountdownTimerCoroutine created = new CountdownTimerCoroutine(host, millis, (Continuation) completion, 0);
                Unit u = Unit.INSTANCE;
                created.invokeSuspend(u);
                return u;
            }
            default: {
                CountdownTimerCoroutine created = new CountdownTimerCoroutine(host, millis, (Continuation) completion, 1);
                Unit u = Unit.INSTANCE;
                created.invokeSuspend(u);
                return u;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;

        switch (mode) {
            case 0: {
                SdkCore sdk = host;
                ResultKt.throwOnFailure(result);
                long millis = this.millis;
                // The timer is stored on the host before start is called, so the host field
                // already refers to the running instance. Example: 45 gives 45000 as the first
                // constructor argument. The null check covers the reread of the shared field.
                sdk.timer = new SdkCountdownTimer(millis * 1000, 0, sdk);
                CountDownTimer timer = sdk.timer;
                if (timer != null) {
                    timer.start();
                }
                return unit;
            }
            default: {
                SdkCore sdk = host;
                ResultKt.throwOnFailure(result);
                long millis = this.millis;
                // Same as mode 0, except the timer receives 1 as its second argument.
                sdk.timer = new SdkCountdownTimer(millis * 1000, 1, sdk);
                CountDownTimer timer = sdk.timer;
                if (timer != null) {
                    timer.start();
                }
                return unit;
            }
        }
    }
}
