/*
 * Watches the potential-crash model and, for each emitted event, lets PotentialCrashEventCollector
 * launch a NewEventNotifier coroutine. startMonitoring subscribes on the IO dispatcher and stores
 * the job. stopMonitoring writes a debug log, cancels that job and clears it, so monitoring can be
 * started again. Its stop does not mark the event completed. The crash model, application state
 * and companion notifier come lazily from Koin and resolve on first access.
 */
package app.emergency2;

import app.trip.DependencyLambda;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.FlowKt;
import flows.FlowStep;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import logging.AppLogger;

import android.content.Context;

import timber.log.Timber;

import app.companion.CompanionNotifier;
import app.emergency.EmergencyServiceBase;

import com.miridex.common.emergencyEvents.EmergencyEventModel;
import com.miridex.common.emergencyEvents.PotentialCrashModel;

public final class PotentialCrashEventHandler extends EmergencyServiceBase implements org.koin.core.component.KoinComponent {

    public final Context context;
    /**
     * A Koin lazy for PotentialCrashModel; startMonitoring and getEventModel both unwrap it, so
     * they use the same model.
     */
    public final Object crashModel;
    public final Object applicationStateLazy;
    public final Object eventSettings;
    /**
     * Holds the running collection's job; stopMonitoring sets it back to null.
     */
    private kotlinx.coroutines.Job monitoringJob;

    @Override
    public final void startMonitoring() {
        // Reading the lazy here resolves the model on the first start, if nothing has resolved it
        // yet.
        StateFlow fStateFlow = ((PotentialCrashModel) ((kotlin.Lazy) crashModel).getValue()).getStateFlow();
        PotentialCrashEventCollector eventCollector = new PotentialCrashEventCollector(this, null);
        Flow collector = FlowKt.onEach(fStateFlow, eventCollector);
        // Collection runs in its own supervisor scope; the returned job is stored on this
        // handler.
        monitoringJob = kotlinx.coroutines.flow.FlowKt.launchIn(new FlowStep(collector, 16), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
    }

    @Override
    public final void stopMonitoring() {
        AppLogger log = AppLogger.logger;
        // Stopping logs and cancels the collection started by startMonitoring.
        Timber.d((String) null, new Object[0]);
        // A stop before any start, or a second stop, finds null and does nothing more.
        if (monitoringJob != null) {
            monitoringJob.cancel((java.util.concurrent.CancellationException) null);
            monitoringJob = null;
        }
    }

    @Override
    public final EmergencyEventModel getEventModel() {
        return (PotentialCrashModel) ((kotlin.Lazy) crashModel).getValue();
    }

    public final com.miridex.common.ApplicationState getApplicationState() {
        return (com.miridex.common.ApplicationState) ((kotlin.Lazy) applicationStateLazy).getValue();
    }

    public final CompanionNotifier getNotifier() {
        return (CompanionNotifier) ((kotlin.Lazy) eventSettings).getValue();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /**
     * Keeps the Context as given; none of the three lazies is resolved during construction.
     */
    public PotentialCrashEventHandler(Context context) {
        this.context = context;
        applicationStateLazy = org.koin.java.KoinJavaComponent.inject(com.miridex.common.ApplicationState.class);
        crashModel = org.koin.java.KoinJavaComponent.inject(PotentialCrashModel.class);
        // The synchronized lazy builds the notifier once, even if several threads ask for it
        // first; getNotifier casts the result to CompanionNotifier.
        eventSettings = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyLambda(this, 18));
    }
}
