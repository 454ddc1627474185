/*
 * Drives the triple-tap feature from the app state. start registers appStateCallback with SdkCore,
 * combines the tripleTapUntil and tripleTapTrainingUntil StateFlows through TapTimesSuspendLambda,
 * and collects them with TapListCollector on the IO dispatcher. stop unregisters the callback,
 * resets the triple-tap state, then cancels the jobs that are set. ApplicationState and the
 * notifier are resolved lazily through DependencyLambda, and Koin lookups use the global context.
 */
package app.tripletap;

import app.car.SdkCore;

import app.companion.EventHandler;

import app.trip.DependencyLambda;

import app.effects.AlertSoundManager;

import org.koin.core.context.GlobalContext;

import kotlin.LazyKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;

import android.content.Context;
import android.media.MediaPlayer;

import timber.log.Timber;

import com.miridex.common.ApplicationState;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class TripleTapController extends AlertSoundManager implements org.koin.core.component.KoinComponent {
    public final Context context;
    /**
     * Resolved on the first getAppState call. SYNCHRONIZED mode makes concurrent first calls share
     * one initialization.
     */
    public final Object applicationStateLazy;
    public final Object koinLazy;
    /**
     * Starts true and is cleared by TapListCollector after it launches the enable task.
     */
    public boolean tripleTapPending;
    /**
     * Handle for the flow collection launched in start. It is the only way to cancel that
     * collection, because the scope itself is not kept.
     */
    public Job tripleTapJob;
    /**
     * Cancelled in stop if it has been set.
     */
    public Job tripleTapTrainingJob;
    public MediaPlayer mediaPlayer;
    public final EventHandler appStateCallback;

    public TripleTapController(Context context) {
        this.context = context;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.applicationStateLazy = kotlin.LazyKt.lazy(mode,
                new DependencyLambda(this, 24));
        this.koinLazy = kotlin.LazyKt.lazy(mode,
                new DependencyLambda(this, 25));
        this.tripleTapPending = true;
        // The callback holds this controller, so start and stop must register and remove this same
        // instance.
        this.appStateCallback = new EventHandler(this, 3);
    }

    @Override
    public final void start() {
        SdkCore.Companion.getInstance().addDelegate(this.appStateCallback);
        ApplicationState applicationState = this.getAppState();
        StateFlow tripleTapUntil = applicationState.getTripleTapUntil();
        StateFlow tripleTapTrainingUntil = this.getAppState().getTripleTapTrainingUntil();
        TapTimesSuspendLambda tapTimesSuspendLambda = new TapTimesSuspendLambda(3, null);
        // Because both sources are StateFlows and already hold values, combine emits at once and
        // again whenever either value changes.
        Flow combineFlow = kotlinx.coroutines.flow.FlowKt.combine(tripleTapUntil, tripleTapTrainingUntil, tapTimesSuspendLambda);
        TapListCollector collector = new TapListCollector(this, null);
        // The SupervisorJob has no parent, so this collection outlives any caller until stop
        // cancels it.
        this.tripleTapJob =
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(combineFlow, collector),
                        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null))));
    }

    @Override
    public final void stop() {
        SdkCore.Companion.getInstance().removeDelegate(this.appStateCallback);
        // Reset runs before the jobs are cancelled. If stop comes before start, both jobs are null
        // and only the unregister and reset take effect.
        this.resetTripleTap();
        Job tripleTapJob = this.tripleTapJob;
        if (tripleTapJob != null) {
            tripleTapJob.cancel(null);
        }
        Job tripleTapTrainingJob = this.tripleTapTrainingJob;
        if (tripleTapTrainingJob != null) {
            tripleTapTrainingJob.cancel(null);
        }
    }

    /**
     * Ends any active driving session first, then zeroes the until and was-set times and turns off
     * the check-in-call flag.
     */
    public final void resetTripleTap() {
        SdkCore core = SdkCore.Companion.getInstance();
        core.getClass();
        if (SdkCore.Companion.isDrivingModeActive()) {
            Timber.Forest.getClass();
            Timber.d((String) null, new Object[0]);
            core.stopDriving();
        }
        this.getAppState().setTripleTapUntil(0L);
        this.getAppState().setTripleTapWasSet(0L);
        this.getAppState().setTripleTapCheckInCallOn(false);
    }

    public final ApplicationState getAppState() {
        return (ApplicationState) ((Lazy) this.applicationStateLazy).getValue();
    }

    /** The notifier (CompanionNotifier) that the triple-tap callbacks post to. */
    public final Lazy getNotifier() {
        return (Lazy) this.koinLazy;
    }

    /**
     * Koin dependencies come from the application-wide GlobalContext, so it must be started before
     * either lazy value is first read.
     */
    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
