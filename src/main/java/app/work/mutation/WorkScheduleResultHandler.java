/*
 * Maps the outcome of a schedule mutation to a WorkManager result: a Result.Error sets Retry on
 * the completer, and any other value sets Success. create copies the worker and completer into a
 * new handler and stores the value it receives. invoke calls create and then runs invokeSuspend
 * directly, so the completer is set before invoke returns Unit.
 */
package app.work.mutation;

import kotlin.ResultKt;

import timber.log.Timber;

import com.miridex.graphql.Result;
import com.miridex.alrirex.work.WorkScheduleMutationWorker;

import androidx.work.ListenableWorker.Result.Retry;
import androidx.work.ListenableWorker.Result.Success;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.Objects;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.NoWhenBranchMatchedException;

import logging.AppLogger;

public final class WorkScheduleResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Value under test, set by create; the invokeSuspend parameter with the same name is a different
   * value.
   */
  public Object result;

  public final WorkScheduleMutationWorker worker;

  public final Completer callback;

  public WorkScheduleResultHandler(WorkScheduleMutationWorker worker, Completer callback, Continuation completion) {
    super(2, completion);
    this.worker = worker;
    this.callback = callback;
  }

  @Override
  public final Continuation create(Object result, Continuation completion) {
    WorkScheduleResultHandler handler = new WorkScheduleResultHandler(this.worker, this.callback, completion);
    handler.result = result;
    return handler;
  }

  @Override
  public final Object invoke(Object result, Object completion) {
    WorkScheduleResultHandler handler = (WorkScheduleResultHandler) create(result, (Continuation) completion);
    handler.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // This checks the resume parameter, which shadows the field; invoke always passes Unit.
    ResultKt.throwOnFailure(result);
    // Example: a Result.Error gives true and leads to Retry; null or any other object gives false
    // and leads to Success.
    boolean isError = this.result instanceof Result.Error;
    Completer callback = this.callback;
    if (isError) {
      AppLogger logger = AppLogger.logger;
      Objects.toString(this.worker.workSchedule);
      logger.getClass();
      Timber.d((String) null, new Object[0]);
      Retry outcome = new Retry();

      callback.set(outcome);
    } else {
      // Unreachable: isError is false in this branch.
      if (isError) {
        throw new NoWhenBranchMatchedException();
      }

      AppLogger logger = AppLogger.logger;
      Objects.toString(this.worker.workSchedule);
      logger.getClass();
      Timber.d((String) null, new Object[0]);
      Success navigationHolder = new Success();

      callback.set(navigationHolder);
    }

    return Unit.INSTANCE;
  }
}
