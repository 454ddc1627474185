/*
 * Watches the application's logged-in state on a background coroutine scope and keeps five
 * dependencies that are created on first use. start subscribes a LoggedInStateHandler to the
 * logged-in StateFlow and records the resulting Job. stop cancels every recorded Job and empties
 * the list, so start and stop are meant to alternate. The lazy fields use synchronized mode, so
 * each value is built at most once even when several threads read it first.
 */
package app.sessionstate;

import org.koin.core.context.GlobalContext;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.CoroutineScope;

import org.koin.core.component.KoinComponent;

import org.koin.core.Koin;

import app.effects.AlertSoundManager;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.initializers.LazyInitializer;

import app.messages.UserMessageRepository;
import app.trip.TripStateManager;
import app.trip3.TripsViewModel;
import auth.AuthRepository;

import android.content.Context;

import com.miridex.common.ApplicationState;

import java.util.ArrayList;
import java.util.Iterator;

public final class SessionManager extends AlertSoundManager implements KoinComponent {
   public Job sessionJob;
   public final Lazy<ApplicationState> applicationState;
   public final CoroutineScope scope;
   public final Lazy<TripStateManager> accountMonitor;
   public final Lazy<TripsViewModel> tripsViewModel;
   public final Context context;
   public final ArrayList jobs;
   public final Lazy<UserMessageRepository> userSessionService;
   public final Lazy<AuthRepository> userRepository;

   public SessionManager(Context context) {
      this.context = context;
      // The Default dispatcher keeps the state handling off the main thread.
      this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
      this.jobs = new ArrayList<>();
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      // Each LazyInitializer receives this manager and a distinct code from 11 to 15.
      this.applicationState = (Lazy) kotlin.LazyKt.lazy(mode, new LazyInitializer(this, 11));
      this.accountMonitor = (Lazy) kotlin.LazyKt.lazy(mode, new LazyInitializer(this, 12));
      this.tripsViewModel = (Lazy) kotlin.LazyKt.lazy(mode, new LazyInitializer(this, 13));
      this.userSessionService = (Lazy) kotlin.LazyKt.lazy(mode, new LazyInitializer(this, 14));
      this.userRepository = (Lazy) kotlin.LazyKt.lazy(mode, new LazyInitializer(this, 15));
   }

   @Override
   public final Koin getKoin() {
      // Reads the global Koin instance, which throws if Koin has not been started.
      return org.koin.core.context.GlobalContext.INSTANCE.get();
   }

   @Override
   public final void start() {
      ArrayList jobs = this.jobs;
      // Reading the value here builds the ApplicationState lazily on the first start.
      StateFlow loggedInState = ((ApplicationState)((Lazy)this.applicationState).getValue()).getLoggedInState();
      LoggedInStateHandler handler = new LoggedInStateHandler(this, null);
      // Each call adds a new collecting Job, so two start calls without a stop run two handlers on
      // the same flow.
      jobs.add(FlowKt.launchIn(FlowKt.onEach(loggedInState, handler), this.scope));
   }

   @Override
   public final void stop() {
      // Jobs are cancelled and leave the list, and null entries are skipped.
      Iterator iterator = this.jobs.iterator();

      while(iterator.hasNext()) {
         Job job = (Job)iterator.next();
         if (job != null) {
            job.cancel(null);
         }
      }
      // Emptying the list lets a later start begin fresh, with no cancelled jobs left behind.
      this.jobs.clear();
   }
}
