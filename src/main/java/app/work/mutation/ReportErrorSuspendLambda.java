/*
 * Turns a failure into a Retry result: invokeSuspend logs through Timber and sets Retry on the
 * held Completer before returning Unit. invoke passes the callback from the instance it is called
 * on to the new one it creates. cause becomes error on that copy, and the body runs synchronously
 * inside invoke.
 */
package app.work.mutation;

import kotlin.ResultKt;

import timber.log.Timber;

import kotlin.Unit;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import logging.AppLogger;

import androidx.work.ListenableWorker.Result.Retry;

import java.util.Objects;

public final class ReportErrorSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Throwable error;

  /**
   * Completer of the future this lambda finishes; a future completes only once, so later sets do
   * not change it.
   */
  public final Completer callback;

  @Override
  public final Object

  invoke(Object

          collector, Object cause, Object completion) {
    ReportErrorSuspendLambda lambda = new ReportErrorSuspendLambda(this.callback, (Continuation) completion);
    lambda.error = (Throwable) cause;
    lambda.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object

  invokeSuspend(Object
          result) {
    Throwable e;
    // Only the resume value is checked here, not error.
    ResultKt.throwOnFailure(result);
    e = this.error;
    AppLogger logger = AppLogger.logger;
    Objects.toString(e);
    logger.getClass();
    Timber.d((String) null, new Object[0]);
    Retry outcome = new Retry();
    // The callback's return value is dropped, and the lambda always completes with Unit.
    this.callback.set(outcome);
    return Unit.INSTANCE;
  }

  public ReportErrorSuspendLambda(Completer callback, Continuation completion) {
    super(3, completion);
    this.callback = callback;
  }
}
