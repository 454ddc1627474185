/*
 * Handles an error passed as the second argument: it logs the error at debug level, completes the
 * given Completer with Retry, then returns Unit. invoke copies the completer into a fresh
 * instance, stores cause in its error field and runs invokeSuspend directly, so the future is
 * completed before invoke returns.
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

public final class ReportErrorResultLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  /**
   * Set by invoke on the new instance from cause; null until then.
   */
  public Throwable error;

  public final Completer callback;

  @Override
  public final Object

  invoke(Object

          collector, Object cause, Object completion) {
    ReportErrorResultLambda lambda = new ReportErrorResultLambda(this.callback, (Continuation) completion);
    // The cast throws ClassCastException if cause is neither a Throwable nor null.
    lambda.error = (Throwable) cause;
    lambda.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object

  invokeSuspend(Object
          result) {
    Throwable e;
    ResultKt.throwOnFailure(result);
    e = this.error;
    AppLogger logger = AppLogger.logger;
    Objects.toString(e);
    logger.getClass();
    Timber.d((String) null, new Object[0]);
    Retry outcome = new Retry();
    // The callback's result is not returned; invokeSuspend always ends with Unit.
    this.callback.set(outcome);
    return Unit.INSTANCE;
  }

  public ReportErrorResultLambda(Completer callback, Continuation completion) {
    super(3, completion);
    this.callback = callback;
  }
}
