/*
 * Manages one training run. start launches a collector of the deadline flow with
 * TrainingDeadlineHandler on the IO dispatcher in a fresh supervised scope and keeps its job. stop
 * undoes that state in a fixed order: deadline reset to 0, manual mode, ticker, then job.
 */
package app.tripletap2;

import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import timber.log.Timber;
import app.car.SdkCore;
import app.effects.AlertSoundManager;
import app.trip.DependencyLambda;
import com.miridex.common.ApplicationState;
import com.miridex.common.utils.TickerHelper;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Runs a triple-tap training session: while started it collects {@code tripleTapTrainingUntil}
 * with {@link TrainingDeadlineHandler}.
 */
public final class TrainingSession extends AlertSoundManager implements org.koin.core.component.KoinComponent {

    /**
     * Stopped by stop() only when it is non-null.
     */
    public TickerHelper ticker;

    // Retained so stop() can cancel it when the session ends.
    public Job job;

    /**
     * Resolved once on first use under a lock; both start and stop read it.
     */
    public final Object appState = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyLambda(this, 8));

    public TrainingSession() {
    }

    @Override
    public final void start() {
        Timber.Forest.getClass();
        Timber.d((String) null, new Object[0]);
        // Runs on the IO dispatcher, unlike TrainingMonitor, which collects the same deadline flow
        // on the main dispatcher.
        this.job = kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(((ApplicationState) ((Lazy) this.appState).getValue()).getTripleTapTrainingUntil(), new TrainingDeadlineHandler(this, null)), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
    }

    /**
     * Clears the training deadline, pauses tracking if needed, stops the ticker and
     * cancels the collecting job.
     */
    @Override
    public final void stop() {
        ((ApplicationState) ((Lazy) this.appState).getValue()).setTripleTapTrainingUntil(0L);
        SdkCore sdkCore = SdkCore.Companion.getInstance();
        // resetManualMode runs only when getRestartAfterShutdown is true; otherwise the SDK is
        // left as it is.
        if (sdkCore.getRestartAfterShutdown()) {
            sdkCore.resetManualMode();
        }
        TickerHelper tickerHelper = this.ticker;
        if (tickerHelper != null) {
            tickerHelper.stop();
        }
        Job currentJob = this.job;
        if (currentJob != null) {
            currentJob.cancel(null);
        }
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
