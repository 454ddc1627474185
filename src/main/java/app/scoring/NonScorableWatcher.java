/*
 * Handles one emitted non-scorable deadline, in epoch milliseconds, for NonScorableMonitor. If the
 * deadline lies ahead, it replaces the monitor's timer with one that fires after the remaining
 * time and resets the deadline to 0. Otherwise it resets the deadline to 0 at once. create copies
 * the emitted value into a fresh instance, and invoke runs that instance straight through.
 */
package app.scoring;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import kotlin.Unit;

import timber.log.Timber;

import com.miridex.common.ApplicationState;
import com.miridex.common.utils.TickerHelper;

public final class NonScorableWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public long nonScorableUntil;
    public final NonScorableMonitor monitor;

    public NonScorableWatcher(NonScorableMonitor monitor, Continuation continuation) {
        super(2, continuation);
        this.monitor = monitor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NonScorableWatcher nonScorableWatcherrcher = new NonScorableWatcher(this.monitor, continuation);
        nonScorableWatcherrcher.nonScorableUntil = ((Number) obj).longValue();
        return nonScorableWatcherrcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NonScorableWatcher nonScorableWatcher = (NonScorableWatcher) create(((Number) obj).longValue(), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        nonScorableWatcher.invokeSuspend(unit);
        return unit;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        long nonScorableUntil = this.nonScorableUntil;
        Timber.d((String) null, new Object[0]);
        // A value of 0, which this class itself writes, is never ahead of the clock, so it takes
        // the else branch and writes 0 again.
        boolean nonScorable = nonScorableUntil > System.currentTimeMillis();
        if (nonScorable) {
            Timber.d((String) null);
            // The clock is read again here, so the delay can be slightly shorter than the gap seen
            // in the comparison. Example: a deadline 10000 ms ahead gives a delay of about 10000
            // ms.
            long currentTimeMillis = nonScorableUntil - System.currentTimeMillis();
            Timber.d((String) null);
            // The old timer is stopped first so that only the latest deadline can fire.
            TickerHelper tickerHelper = this.monitor.ticker;
            if (tickerHelper != null) {
                tickerHelper.stop();
            }
            // Fires once the non-scorable period has run out
            NonScorableMonitor monitor = this.monitor;
            TickerHelper tickerHelper2 = new TickerHelper(0L, false, () -> {
                ((ApplicationState) ((Lazy) monitor.appState).getValue()).setNonScorableUntil(0L);
                return Unit.INSTANCE;
            });
            // Stored on the monitor so that stop() can cancel it, and so that the next emission
            // can replace it.
            monitor.ticker = tickerHelper2;
            tickerHelper2.scheduleOnce(currentTimeMillis);
        } else if (!nonScorable) {
            Timber.d((String) null);
            ((ApplicationState) ((Lazy) this.monitor.appState).getValue()).setNonScorableUntil(0L);
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
