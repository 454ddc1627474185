/*
 * Watches whether a trip is in progress, and on each emission checks the trip-engage setting and
 * plays a sound. start subscribes to ApplicationState.getTripInProgress, wrapped in
 * IndexedFlowMapper, and runs TripEngageCheckLambda for each value on tripFlow, which uses the
 * main dispatcher. Sound playback is launched separately on scope, which has its own Job and no
 * dispatcher, so it runs on the default dispatcher.
 */
package app.trip.engage;

import android.content.Context;

import kotlin.LazyKt;
import app.companion.IndexedFlowMapper;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import app.effects.AlertSoundManager;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.initializers.LazyInitializer;
import org.koin.core.context.GlobalContext;
import kotlinx.coroutines.CoroutineScopeKt;

import com.miridex.common.ApplicationState;

public final class TripEngageMonitor extends AlertSoundManager implements KoinComponent {
    /**
     * Holds a Lazy of ApplicationState typed as Object; every reader casts it to Lazy and then to
     * ApplicationState.
     */
    public final Object appState;
    public final Context context;
    public final CoroutineScope scope;
    public final CoroutineScope tripFlow;

    public TripEngageMonitor(Context context) {
        this.context = context;
        this.tripFlow = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE.plus(kotlinx.coroutines.JobKt.Job(null)));
        // SYNCHRONIZED creates the ApplicationState only once, even if it is first read from
        // tripFlow and scope at the same moment.
        this.appState = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 10));
    }

    @Override
    public final void start() {
        // Each call launches a new collector, so calling start twice runs the check, and possibly
        // the sound, twice per emission.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(new IndexedFlowMapper(((ApplicationState) ((Lazy) this.appState).getValue()).getTripInProgress(), 9), new TripEngageCheckLambda(this, null)), this.tripFlow);
    }

    @Override
    public final void stop() {
    }

    @Override
    public final Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
