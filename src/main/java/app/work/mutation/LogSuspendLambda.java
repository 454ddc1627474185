/*
 * Writes one debug message through Timber, then returns Unit. invoke makes a new instance of arity
 * 3 over the given continuation and calls invokeSuspend on it in place, so callers get Unit back
 * only after logging is done.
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
 * Three-argument suspend lambda that never suspends. It ignores collector and cause, and always
 * yields Unit.
 */
public final class LogSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

  @Override
  public final Object invoke(Object collector, Object cause, Object completion) {
    LogSuspendLambda lambda = new LogSuspendLambda(3, (Continuation) completion);
    lambda.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows the wrapped exception if result is a failure; invoke passes Unit, so that never
    // happens on this path.
    ResultKt.throwOnFailure(result);
    AppLogger logger = AppLogger.logger;
    logger.getClass();
    Timber.d((String) null, new Object[0]);
    return Unit.INSTANCE;
  }

  public LogSuspendLambda(int arity, Continuation completion) {
    super(arity, completion);
  }
}
