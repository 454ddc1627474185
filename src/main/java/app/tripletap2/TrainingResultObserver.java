/*
 * Listens to trip events and hands each one that passes the filter to TrainingSuccessHandler.
 * start builds an EventFlowFilter over the dispatcher's event flow, attaches the handler and
 * launches collection on the main dispatcher in a fresh supervised scope; stop cancels that job.
 * TrainingSuccessHandler reads context and appState from this object.
 */
package app.tripletap2;

import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import app.car.SdkCore;
import app.common.SingletonAccessor;
import app.effects.AlertSoundManager;
import app.events3.TripEventDispatcher;
import app.trip.DependencyLambda;
import app.sessions.EventFlowFilter;
import kotlin.LazyThreadSafetyMode;

/**
 * While started, collects the event flow of {@link TripEventDispatcher} through an
 * {@link EventFlowFilter} and hands each event to {@link TrainingSuccessHandler}.
 */
public final class TrainingResultObserver extends AlertSoundManager implements org.koin.core.component.KoinComponent {

    // The single coroutine job launched in start(); stored so stop() can cancel it.
    public Job job;

    /**
     * Used by TrainingSuccessHandler to create its media player and to play the alert.
     */
    public final Context context;

    /**
     * Resolved once on first access, under a lock.
     */
    public final Object appState = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DependencyLambda(this, 9));

    public TrainingResultObserver(Context context) {
        this.context = context;
    }

    @Override
    public final void start() {
        SdkCore.Companion.getInstance().getClass();
        Object lock = TripEventDispatcher.lock;
        TripEventDispatcher tripEventDispatcher = SingletonAccessor.getInstance();
        EventFlowFilter filter = new EventFlowFilter(tripEventDispatcher.getEvents(), 5, this);
        // The scope is new on each start, so only the stored job can cancel this collection.
        this.job = kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(filter, new TrainingSuccessHandler(this, null)), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
    }

    @Override
    public final void stop() {
        Job currentJob = this.job;
        if (currentJob != null) {
            // Cancelling does not clear the field; a later start replaces it.
            currentJob.cancel(null);
        }
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
