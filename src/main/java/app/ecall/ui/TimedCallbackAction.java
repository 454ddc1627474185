/*
 * Zero-argument action with two uses, chosen by kind. Kinds 0 and 1 call the first Function1 with
 * true and the second with the current time plus the stored long. Kind 2, set only by the first
 * constructor, logs how many milliseconds have passed since the stored start time under the
 * receiver's tag, then finishes the broadcast's PendingResult.
 */
package app.ecall.ui;

import android.content.BroadcastReceiver;

import app.car.TripBroadcastReceiver;
import kotlin.Unit;
import logging.Log2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TimedCallbackAction implements Function0 {
    public final int kind;
    /**
     * Typed as Object because it holds either a Function1 or a TripBroadcastReceiver depending on
     * kind, so the casts in invoke must match the constructor that was used.
     */
    public final Object stateSetter;
    public final Object pendingResult;
    public final long startTimeMillis;

    public TimedCallbackAction(TripBroadcastReceiver tripBroadcastReceiver, long j, BroadcastReceiver.PendingResult pendingResult) {
        this.kind = 2;
        this.stateSetter = tripBroadcastReceiver;
        this.startTimeMillis = j;
        this.pendingResult = pendingResult;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((Function1) this.stateSetter).invoke(Boolean.TRUE);
                ((Function1) this.pendingResult).invoke(Long.valueOf(System.currentTimeMillis() + this.startTimeMillis));
                // For example, a stored value of 30000 at time T passes T + 30000 to the second
                // callback.
                return Unit.INSTANCE;
            }
            case 1: {
                ((Function1) this.stateSetter).invoke(Boolean.TRUE);
                ((Function1) this.pendingResult).invoke(Long.valueOf(System.currentTimeMillis() + this.startTimeMillis));
                return Unit.INSTANCE;
            }
            default: {
                // The elapsed time is measured before finish is called, so it covers only the work
                // done before this action ran.
                long currentTimeMillis = System.currentTimeMillis();
                Log2.debug(((TripBroadcastReceiver) this.stateSetter).tag, "Time: broadcast processing took " + (currentTimeMillis - this.startTimeMillis) + " ms");
                ((BroadcastReceiver.PendingResult) this.pendingResult).finish();
                return Unit.INSTANCE;
            }
        }
    }

    public TimedCallbackAction(Function1 function1, Function1 function1Arg, long j, int i) {
        this.kind = i;
        this.stateSetter = function1;
        this.pendingResult = function1Arg;
        this.startTimeMillis = j;
    }
}
