/*
 * Watches the potential-crash model for emergency events and passes each one to
 * ActiveEventCollector while monitoring is on. startMonitoring subscribes to the model's state
 * flow on the IO dispatcher and keeps the job. stopMonitoring marks the event completed, cancels
 * any pending alarm task and cancels that job. The crash model, application state and effect
 * coordinator are resolved lazily from Koin on first use, and onTimeoutFired moves post-processing
 * to CONTINUE_TO_ALERT.
 */
package app.emergency2;

import app.trip.DependencyLambda;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.FlowKt;
import flows.FlowStep;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import app.session.tag.DelayedTask;

import app.effects.EffectCoordinator;
import app.emergency.EmergencyServiceBase;

import com.miridex.common.emergencyEvents.EmergencyEventModel;
import com.miridex.common.emergencyEvents.PotentialCrashModel;

public final class ActiveEventHandler extends EmergencyServiceBase
        implements org.koin.core.component.KoinComponent {

    /**
     * Set by startMonitoring; stopMonitoring cancels it but leaves the reference in place.
     */
    public kotlinx.coroutines.Job collectionJob;

    /**
     * Pending alarm task, or null when none; releaseAlarm cancels it and clears the field.
     */
    public DelayedTask alarmHandle;

    /**
     * A kotlin.Lazy from Koin injection, typed as Object, so getCrashModel casts both the lazy and
     * its value.
     */
    public final Object crashModelLazy;

    public final Object applicationStateLazy;

    /**
     * A synchronized Lazy whose value getEffectCoordinator casts to EffectCoordinator.
     */
    public final Object eventSettings;

    /**
     * The field ends null whether or not a task was pending, so a repeat call cancels nothing.
     */
    public final void releaseAlarm() {
        DelayedTask handle = this.alarmHandle;
        if (handle != null) {
            handle.cancel();
        }

        this.alarmHandle = null;
    }

    @Override
    public final void startMonitoring() {
        StateFlow stateFlow = getCrashModel().getStateFlow();
        ActiveEventCollector collector = new ActiveEventCollector(this, null);
        // onEach runs the collector for every state emitted; a StateFlow hands a new collector its
        // current value first, so an event already present is handled straight away.
        Flow clrm = FlowKt.onEach(stateFlow, collector);
        // launchIn starts collection in a fresh supervisor scope on the IO dispatcher; the
        // returned job is the only handle for stopping it.
        this.collectionJob = kotlinx.coroutines.flow.FlowKt.launchIn(new FlowStep(clrm, 17),
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
    }

    @Override
    public final void stopMonitoring() {
        PotentialCrashModel crashModel = getCrashModel();
        crashModel.setEmergencyEventCompleted();
        releaseAlarm();
        kotlinx.coroutines.Job job = this.collectionJob;
        if (job != null) {
            // Null until startMonitoring has run, so stopping first only completes the event and
            // releases the alarm.
            job.cancel(null);
        }

    }

    @Override
    public final EmergencyEventModel getEventModel() {
        return this.getCrashModel();
    }

    public final PotentialCrashModel getCrashModel() {
        return (PotentialCrashModel) ((kotlin.Lazy) crashModelLazy).getValue();
    }

    public final com.miridex.common.ApplicationState getApplicationState() {
        return (com.miridex.common.ApplicationState) ((kotlin.Lazy) applicationStateLazy).getValue();
    }

    public final EffectCoordinator getEffectCoordinator() {
        return (EffectCoordinator) ((kotlin.Lazy) eventSettings).getValue();
    }

    /**
     * The crash alarm ran out with no answer from the user: the event goes on to alert.
     */
    public final void onTimeoutFired() {
        getCrashModel().setPostProcessing(com.miridex.common.emergencyEvents.PostProcessingState.CONTINUE_TO_ALERT);
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /**
     * Koin's inject returns lazies, so no dependency is resolved until a getter runs; the
     * synchronized lazy builds the effect coordinator once, even if several threads ask for it
     * first.
     */
    public ActiveEventHandler() {
        this.crashModelLazy =
                org.koin.java.KoinJavaComponent.inject(PotentialCrashModel.class);
        this.applicationStateLazy =
                org.koin.java.KoinJavaComponent.inject(com.miridex.common.ApplicationState.class);
        this.eventSettings =
                kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new DependencyLambda(this, 21));
    }
}
