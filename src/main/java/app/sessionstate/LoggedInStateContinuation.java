/*
 * Coroutine lambda that turns a login state and two flags into a three-element Boolean list:
 * whether the state is LoggedIn, followed by the online and verified values unchanged. invoke
 * copies its arguments into a fresh instance and runs invokeSuspend on that instance at once.
 */
package app.sessionstate;

import kotlin.ResultKt;

import com.miridex.common.ApplicationState;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function4;

import kotlin.coroutines.Continuation;


public final class LoggedInStateContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
   public ApplicationState.LoggedInState loggedInState;
   public boolean isOnline;
   public boolean isVerified;

   @Override
   public final Object invoke(Object stateArg, Object onlineArg, Object verifiedArg, Object completionArg) {
      ApplicationState.LoggedInState state = (ApplicationState.LoggedInState)stateArg;
      // Unboxing throws NullPointerException on a null flag, and the casts throw
      // ClassCastException on any other type.
      boolean online = (Boolean)onlineArg;
      boolean verified = (Boolean)verifiedArg;
      Continuation completion = (Continuation)completionArg;
      // Arity 4 matches Function4, and the fresh copy leaves this instance's fields untouched
      // between calls.
      LoggedInStateContinuation continuation = new LoggedInStateContinuation(4, completion);
      continuation.loggedInState = state;
      continuation.isOnline = online;
      continuation.isVerified = verified;
      return continuation.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown before any stored argument is read.
      ResultKt.throwOnFailure(result);
      ApplicationState.LoggedInState state = this.loggedInState;
      boolean online = this.isOnline;
      boolean verified = this.isVerified;
      return CollectionsKt.listOf(new Boolean[]{state == ApplicationState.LoggedInState.LoggedIn, online, verified});
   }

   public LoggedInStateContinuation(int arity, Continuation completion) {
      super(arity, completion);
   }
}
