/*
 * Watches the potential-crash model and, for each emitted event, lets EmergencyEventCollector
 * launch an AlarmSoundCoroutine on the main thread. It holds an optional pending alarm task and a
 * MediaPlayer, and stopAlarm cancels and stops them. startMonitoring subscribes to the model's
 * state flow on the IO dispatcher and keeps the job. stopMonitoring logs, marks the event
 * completed, and cancels and clears both the pending task and the job. The application state and
 * crash model come lazily from Koin.
 */
package app.emergency2;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.FlowKt;
import flows.FlowStep;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import logging.AppLogger;

import app.session.tag.DelayedTask;

import android.content.Context;
import android.media.MediaPlayer;

import timber.log.Timber;

import app.emergency.EmergencyServiceBase;

import com.miridex.common.ApplicationState;
import com.miridex.common.emergencyEvents.EmergencyEventModel;
import com.miridex.common.emergencyEvents.PotentialCrashModel;

public final class SoundAlarmHandler extends EmergencyServiceBase
        implements org.koin.core.component.KoinComponent {

    public final Context context;
    /**
     * Pending delayed task, or null; both stopAlarm and stopMonitoring cancel it and clear the
     * field.
     */
    public DelayedTask alarmHandle;
    public final Object applicationStateLazy;
    /**
     * Player for the alarm sound, or null; stopAlarm stops it but keeps the reference.
     */
    public MediaPlayer mediaPlayer;
    public final Object crashModelLazy;
    private kotlinx.coroutines.Job monitoringJob;

    public final ApplicationState getApplicationState() {
        return (ApplicationState) ((kotlin.Lazy) applicationStateLazy).getValue();
    }

    public final PotentialCrashModel getCrashModel() {
        return (PotentialCrashModel) ((kotlin.Lazy) crashModelLazy).getValue();
    }

    /**
     * Ends only the pending task and the sound; the monitoring job keeps running.
     */
    public final void stopAlarm() {
        DelayedTask delayedActionQueue = this.alarmHandle;
        if (delayedActionQueue != null) {
            delayedActionQueue.cancel();
        }

        this.alarmHandle = null;
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.stop();
        }

    }

    @Override
    public final void startMonitoring() {
        StateFlow stateFlow = getCrashModel().getStateFlow();
        EmergencyEventCollector collector = new EmergencyEventCollector(this, null);
        // The state flow delivers its current value to a new collector first, so an event already
        // in progress starts the alarm straight away.
        Flow d = FlowKt.onEach(stateFlow, collector);
        FlowStep dd = new FlowStep(d, 18);
        // The job from collectIn is kept so that stopMonitoring can cancel this collection.
        this.monitoringJob = kotlinx.coroutines.flow.FlowKt.launchIn(dd, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
    }

    @Override
    public final void stopMonitoring() {
        AppLogger log = AppLogger.logger;
        Timber.d((String) null, new Object[0]);
        // Completion is set before the task and the job are cancelled, and it is set even when
        // monitoring never started.
        getCrashModel().setEmergencyEventCompleted();
        DelayedTask handle = this.alarmHandle;
        if (handle != null) {
            handle.cancel();
        }

        this.alarmHandle = null;
        kotlinx.coroutines.Job job = this.monitoringJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        // Cleared so that a later start stores a fresh job and a repeated stop cancels nothing.
        this.monitoringJob = null;
    }

    @Override
    public final EmergencyEventModel getEventModel() {
        return getCrashModel();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }

    /**
     * mediaPlayer and alarmHandle start null, so stopAlarm and stopMonitoring leave them alone
     * until something assigns them.
     */
    public SoundAlarmHandler(Context context) {
        this.context = context;
        applicationStateLazy = org.koin.java.KoinJavaComponent.inject(ApplicationState.class);
        crashModelLazy = org.koin.java.KoinJavaComponent.inject(PotentialCrashModel.class);
    }
}
