/*
 * Logs one debug line through Timber and finishes with Unit. invoke does not resume through the
 * coroutine machinery. It builds a new instance bound to the caller's continuation and calls
 * invokeSuspend on it directly, so the work runs on the calling thread.
 */
package app.work.mutation;

import kotlin.ResultKt;

import timber.log.Timber;

import kotlin.Unit;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import logging.AppLogger;

/**
 * Three-argument suspend lambda that completes without suspending. Collector and cause are
 * ignored, and Unit is always the result.
 */
public final class LogCompletionSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

  @Override
  public final Object invoke(Object collector, Object cause, Object completion) {
    LogCompletionSuspendLambda lambda = new LogCompletionSuspendLambda(3, (Continuation) completion);
    // Passing Unit means throwOnFailure never sees a failure here.
    lambda.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    AppLogger logger = AppLogger.logger;
    logger.getClass();
    Timber.d((String) null, new Object[0]);
    return Unit.INSTANCE;
  }

  public LogCompletionSuspendLambda(int arity, Continuation completion) {
    super(arity, completion);
  }
}
