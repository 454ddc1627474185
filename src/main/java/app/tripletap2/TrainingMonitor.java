/*
 * Watches the training deadline flow and feeds each value to TrainingCompletionHandler. start
 * launches one collector on the main dispatcher in a new scope with a SupervisorJob and records
 * its job; stop cancels every recorded job and empties the list. The application state and
 * navigation handler come from Koin as lazies, so they are resolved on first use, not at
 * construction.
 */
package app.tripletap2;

import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import app.effects.AlertSoundManager;
import com.miridex.common.ApplicationState;
import java.util.ArrayList;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Collects {@code tripleTapTrainingUntil} while started and hands every value to
 * {@link TrainingCompletionHandler}; stopping cancels all collected jobs.
 */
public final class TrainingMonitor extends AlertSoundManager implements org.koin.core.component.KoinComponent {

    /**
     * Grows by one job per start(); stop() cancels them and clears it.
     */
    public final ArrayList jobs = new ArrayList<>();

    /**
     * Held as Object and cast to Lazy of ApplicationState where used; TrainingCompletionHandler
     * reads it too.
     */
    public final Object appState;
    /**
     * Lazy MainNavigationHandler that TrainingCompletionHandler uses for every navigation.
     */
    public final Object training;

    public TrainingMonitor(Context context) {
        final LazyThreadSafetyMode appState_mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.appState = org.koin.java.KoinJavaComponent.inject(ApplicationState.class);
        final LazyThreadSafetyMode training_mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.training = org.koin.java.KoinJavaComponent.inject(app.companion.MainNavigationHandler.class);
    }

    @Override
    public final void start() {
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Calling start twice before stop adds a second job, so every value is then handled twice
        // until stop cancels both.
        jobs.add(kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(((ApplicationState) ((Lazy) appState).getValue()).getTripleTapTrainingUntil(), new TrainingCompletionHandler(this, null)), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)))));
    }

    @Override
    public final void stop() {
        for (Job job : (ArrayList<Job>) jobs) {
            if (job != null) {
                job.cancel(null);
            }
        }
        jobs.clear();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
