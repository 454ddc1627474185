/*
 * Watches the non-scorable deadline held by ApplicationState and keeps a one-shot timer that
 * clears the deadline once it passes. start() collects getNonScorableUntil() in a new scope on the
 * Default dispatcher and runs a NonScorableWatcher for each emitted value. stop() cancels that
 * collection and any pending timer. The ticker field is shared with the watcher, which replaces it
 * on each future deadline.
 */
package app.scoring;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import app.effects.AlertSoundManager;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;

import com.miridex.common.ApplicationState;
import com.miridex.common.utils.TickerHelper;

public final class NonScorableMonitor extends AlertSoundManager implements KoinComponent {
    /**
     * A Koin Lazy that is resolved on the first getValue(). This class and NonScorableWatcher both
     * reach ApplicationState through it.
     */
    public final Object appState = org.koin.java.KoinJavaComponent.inject(ApplicationState.class);
    public Job job;
    public TickerHelper ticker;

    @Override
    public final void start() {
        Flow infoCardLambda = FlowKt.onEach(
                ((ApplicationState) ((Lazy) this.appState).getValue()).getNonScorableUntil(),
                new NonScorableWatcher(this, null));
        this.job = kotlinx.coroutines.flow.FlowKt.launchIn(infoCardLambda, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault().plus(kotlinx.coroutines.JobKt.Job(null))));
    }

    @Override
    public final void stop() {
        Job jobImpl = this.job;
        if (jobImpl != null) {
            jobImpl.cancel(null);
        }
        TickerHelper tickerHelper = this.ticker;
        if (tickerHelper != null) {
            tickerHelper.stop();
        }
    }

    @Override
    public final Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
