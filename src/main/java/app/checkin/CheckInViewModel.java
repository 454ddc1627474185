package app.checkin;

import app.car.SdkCore;
import kotlin.LazyKt;
import app.companion.EventHandler;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import app.effects.AlertSoundManager;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Flow;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;
import app.initializers.LazyInitializer;

import com.miridex.common.ApplicationState;

/**
 * Collects the check-in deadline of {@link ApplicationState} while started and resets the
 * check-in values when stopped.
 */
public final class CheckInViewModel extends AlertSoundManager implements KoinComponent {
    public final CoroutineScope scope =
            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
    /**
     * Synchronized lazies initialize once even if first read from several threads.
     */
    public final Object injectedLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 11));
    public final Object appStateLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 12));
    public Job checkInJob;

    public final EventHandler appStateListener =
            new EventHandler(this, 2);

    /**
     * Restarts collecting the check-in deadline and registers the listener at {@link SdkCore}.
     */
    @Override
    public final void start() {
        // Cancels any earlier collection, so a repeated start never leaves two collectors
        // running.
        Job checkInJobLocal = this.checkInJob;
        if (checkInJobLocal != null) {
            checkInJobLocal.cancel(null);
        }
        // Added on every start; stop removes the same instance, so the field must not be
        // reassigned.
        SdkCore.Companion.getInstance().addDelegate(this.appStateListener);
        final Flow logAppStartStringCheckInCall = ((ApplicationState) ((Lazy) appStateLazy).getValue()).getCheckInCallUntil();
        final CheckInCollector checkInCollector = new CheckInCollector(this, null);
        // Keeps the job so the next start or stop can cancel it.
        checkInJob = kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(logAppStartStringCheckInCall, checkInCollector), scope);
    }

    /**
     * Stops collecting, unregisters the listener, releases the SDK resources if a timeout timer is
     * set and resets the check-in values.
     */
    @Override
    public final void stop() {
        // The job reference is not cleared after cancelling; the next start cancels it again.
        Job checkInJobLocal = this.checkInJob;
        if (checkInJobLocal != null) {
            checkInJobLocal.cancel(null);
        }
        SdkCore.Companion.getInstance().removeDelegate(this.appStateListener);
        // Resources are released only while a timeout timer exists. After that, both check-in
        // values are reset to 0 regardless.
        if (SdkCore.Companion.getInstance().getTimeoutTimer() != null) {
            SdkCore.Companion.getInstance().cancelTimeout();
        }
        ((ApplicationState) ((Lazy) appStateLazy).getValue()).setCheckInCallUntil(0L);
        ((ApplicationState) ((Lazy) appStateLazy).getValue()).setCheckInCallWasSet(0L);
    }

    @Override
    public final Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
