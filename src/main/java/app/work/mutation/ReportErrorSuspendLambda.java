package app.work.mutation;

import kotlin.ResultKt;

import timber.log.Timber;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import suspending.Completion;

import kotlin.jvm.functions.Function3;

import callback.DetectionProcessor;

import logging.AppLogger;

import outcome.ErrorOutcome;

import java.util.Objects;

/**
 * Error handler for a three-argument suspend call. It keeps the cause and always passes a new
 * ErrorOutcome to the callback, whatever the cause was.
 */
public final class ReportErrorSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
  public Throwable error;

  public final DetectionProcessor callback;

  @Override
  public final Object

  invoke(Object

          collector, Object cause, Object completion) {
    ReportErrorSuspendLambda lambda = new ReportErrorSuspendLambda(this.callback, (Completion) completion);
    // Throws ClassCastException if cause is not a Throwable. A null cause passes the cast and is
    // stored as is.
    lambda.error = (Throwable) cause;
    lambda.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object

  invokeSuspend(Object
          result) {
    Throwable e;
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    e = this.error;
    AppLogger logger = AppLogger.logger;
    // Objects.toString accepts a null error and yields "null". Its result is discarded.
    Objects.toString(e);
    logger.getClass();
    Timber.d((String) null, new Object[0]);
    ErrorOutcome outcome = new ErrorOutcome();
    // The callback's return value is dropped, and the lambda always completes with Unit.
    this.callback.process(outcome);
    return Unit.INSTANCE;
  }

  public ReportErrorSuspendLambda(DetectionProcessor callback, Completion completion) {
    super(3, completion);
    this.callback = callback;
  }
}
