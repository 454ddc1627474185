/*
 * Emits one Timber debug line and returns Unit. Each invoke call creates a separate instance tied
 * to the supplied continuation and runs its body synchronously through invokeSuspend, so the
 * returned Unit is the finished result rather than a suspension marker.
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
 * Three-argument suspend lambda whose body never suspends and always returns Unit. The
 * collector and cause arguments are ignored.
 */
public final class LogErrorSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

  @Override
  public final Object invoke(Object collector, Object cause, Object completion) {
    LogErrorSuspendLambda lambda = new LogErrorSuspendLambda(3, (Continuation) completion);
    lambda.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    AppLogger logger = AppLogger.logger;
    // getClass throws NullPointerException when AppLogger.logger is null, before anything is
    // logged.
    logger.getClass();
    Timber.d((String) null, new Object[0]);
    return Unit.INSTANCE;
  }

  public LogErrorSuspendLambda(int arity, Continuation completion) {
    super(arity, completion);
  }
}
