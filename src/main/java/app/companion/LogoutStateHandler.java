/*
 * Reacts to one LoggedInState value for MainActivity. ForcedLogOutRequested triggers the
 * activity's logout, and any state other than LoggedIn or LoggingOut sends the navigator to
 * sign-in; those two do nothing. create stores the value in state on a new handler, and invoke
 * runs that handler's invokeSuspend at once, so the call always returns Unit.
 */
package app.companion;

import kotlin.ResultKt;

import timber.log.Timber;

import com.miridex.common.ApplicationState;
import com.miridex.companion.MainActivity;

public final class LogoutStateHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object state;
   public final MainActivity activity;

   public LogoutStateHandler(MainActivity activity, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      LogoutStateHandler handler = new LogoutStateHandler(this.activity, completion);
      handler.state = value;
      return handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A null state passes the cast, matches none of the checks below and falls through to the
      // sign-in branch.
      ApplicationState.LoggedInState current = (ApplicationState.LoggedInState)this.state;
      ApplicationState.LoggedInState loggingOut = ApplicationState.LoggedInState.LoggingOut;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // While LoggingOut nothing runs, so neither logout nor sign-in navigation can start again.
      if (current == loggingOut) {
         return unit;
      }

      ApplicationState.LoggedInState forcedLogOut = ApplicationState.LoggedInState.ForcedLogOutRequested;
      if (current == forcedLogOut) {
         Timber.Forest logger = Timber.Forest;
         Object[] logArgs = new Object[0];
         logger.getClass();
         Timber.d((String) null, logArgs);
         this.activity.logout();
      } else if (current != ApplicationState.LoggedInState.LoggedIn) {
         Timber.Forest logger = Timber.Forest;
         Object[] logArgs = new Object[0];
         logger.getClass();
         Timber.d((String) null, logArgs);
         MainNavigationHandler navigator = this.activity.getNavigator();
         navigator.navigateToSignIn();
      }

      return unit;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // A value that is not a LoggedInState throws ClassCastException before any handler is
      // created.
      LogoutStateHandler handler = (LogoutStateHandler)this.create((ApplicationState.LoggedInState)value, (kotlin.coroutines.Continuation)completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }
}
