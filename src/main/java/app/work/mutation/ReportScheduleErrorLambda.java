/*
 * Reports a caught error as a WorkManager Retry. invoke creates a new instance sharing this
 * completer, assigns cause to error and calls invokeSuspend at once. That call logs at debug level
 * and sets Retry, so the future is resolved by the time invoke returns Unit.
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

public final class ReportScheduleErrorLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Throwable error;

  public final Completer callback;

  @Override
  public final Object

  invoke(Object

          collector, Object cause, Object completion) {
    ReportScheduleErrorLambda lambda = new ReportScheduleErrorLambda(this.callback, (Continuation) completion);
    // A null cause passes the cast and leaves error null; Objects.toString later turns null into
    // text without throwing.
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
    // Retry is set whatever error holds, including null.
    Retry outcome = new Retry();
    // Whatever the callback returns is ignored, and Unit is always returned.
    this.callback.set(outcome);
    return Unit.INSTANCE;
  }

  public ReportScheduleErrorLambda(Completer callback, Continuation completion) {
    super(3, completion);
    this.callback = callback;
  }
}
