/*
 * Links the pre-drive checklist reminder to application state through two coroutine jobs, which
 * start creates and stop cancels. The app state and settings are built lazily by LazyInitializer
 * on first use. One job combines the feature-on and reminder-setting flows into a boolean and
 * passes each result to a CloseIconBuilder action. The other cancels tagged reminder work whenever
 * the mapped logged-in flow emits. Both run on the Default dispatcher, each under its own new Job.
 */
package app.reminder;

import app.companion.IndexedFlowMapper;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.Flow;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import app.effects.AlertSoundManager;
import app.initializers.LazyInitializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;

import android.content.Context;

import com.miridex.common.ApplicationState;

import java.util.ArrayList;
import java.util.Iterator;

public final class PreDriveCheckListController extends AlertSoundManager implements KoinComponent {

    public final Context context;

    /**
     * Filled by start and cancelled and emptied by stop. Calling start twice without stop leaves
     * both pairs of jobs running.
     */
    public final ArrayList jobs = new ArrayList<>();

    /**
     * Kotlin Lazy held as Object, so callers cast to Lazy and call getValue. With SYNCHRONIZED the
     * initializer runs once, under a lock.
     */
    public final Object appState;

    public final Object settings;

    public PreDriveCheckListController(Context context) {
        super();
        this.context = context;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.appState = kotlin.LazyKt.lazy(mode, new LazyInitializer(this, 2));
        this.settings = kotlin.LazyKt.lazy(mode, new LazyInitializer(this, 3));
    }

    @Override
    public final void start() {
        ArrayList list = this.jobs;
        Object state = this.appState;
        Flow featureOn = ((ApplicationState) ((Lazy) state).getValue()).getPreDriveCheckListFeatureOn();
        Flow reminder = ((ApplicationState) ((Lazy) state).getValue()).getPreDriveCheckListReminder();
        ReminderCheckLambda check = new ReminderCheckLambda(3, null, 0);
        // Case 0 of ReminderCheckLambda yields true only when the feature is on and the reminder
        // is not NEVER. combine re-evaluates it whenever either flow emits, once both have
        // emitted.
        Flow combined = kotlinx.coroutines.flow.FlowKt.combine(featureOn, reminder, check);
        CloseIconBuilder action = new CloseIconBuilder(this, null);
        Flow flow = kotlinx.coroutines.flow.FlowKt.onEach(combined, action);
        CoroutineContext dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Each job gets its own scope with a fresh root Job, so cancelling one in stop leaves the
        // other alone.
        list.add(kotlinx.coroutines.flow.FlowKt.launchIn(flow, kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher.plus(kotlinx.coroutines.JobKt.Job(null)))));
        // Cancels the scheduled reminder work on logged-in state updates
        kotlinx.coroutines.flow.StateFlow loggedInState = ((ApplicationState) ((Lazy) state).getValue()).getLoggedInState();
        IndexedFlowMapper mapper = new IndexedFlowMapper(loggedInState, 4);
        CancelReminderWorkLambda cancel = new CancelReminderWorkLambda(this, null);
        list.add(kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(mapper, cancel), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher.plus(kotlinx.coroutines.JobKt.Job(null)))));
    }

    @Override
    public final void stop() {
        Iterator iterator = this.jobs.iterator();

        while (iterator.hasNext()) {
            Job job = (Job) iterator.next();
            // Null entries are skipped; a null cause gives a plain cancellation.
            if (job != null) {
                job.cancel(null);
            }
        }
        // Clearing lets a later start add a fresh pair of jobs without cancelling old ones again.
        this.jobs.clear();

    }

    @Override
    public final Koin getKoin() {
        // Resolves from the global Koin context, which must already be started.
        return org.koin.core.context.GlobalContext.INSTANCE.get();
    }
}
