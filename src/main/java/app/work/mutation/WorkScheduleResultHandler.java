package app.work.mutation;

import kotlin.ResultKt;

import timber.log.Timber;

import com.miridex.graphql.Result;
import com.miridex.alrirex.work.WorkScheduleMutationWorker;

import outcome.ErrorOutcome;
import outcome.NavigationHolder;

import callback.DetectionProcessor;

import java.util.Objects;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import suspending.Completion;

import kotlin.jvm.functions.Function2;

import errors.RemoteRuntimeException;

import logging.AppLogger;

/**
 * Two-argument suspend handler for a mutation result. A Result.Error sends an ErrorOutcome to the
 * callback. Anything else, null included, sends an empty NavigationHolder.
 */
public final class WorkScheduleResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object result;

  public final WorkScheduleMutationWorker worker;

  public final DetectionProcessor callback;

  public WorkScheduleResultHandler(WorkScheduleMutationWorker worker, DetectionProcessor callback, Completion completion) {
    super(2, completion);
    this.worker = worker;
    this.callback = callback;
  }

  @Override
  public final Completion create(Object result, Completion completion) {
    WorkScheduleResultHandler handler = new WorkScheduleResultHandler(this.worker, this.callback, completion);
    handler.result = result;
    return handler;
  }

  @Override
  public final Object invoke(Object result, Object completion) {
    // This cast cannot fail, because create always returns a WorkScheduleResultHandler.
    WorkScheduleResultHandler handler = (WorkScheduleResultHandler) create(result, (Completion) completion);
    handler.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // The parameter here is the resume value, not the mutation result. The mutation result is the
    // field set by create.
    ResultKt.throwOnFailure(result);
    // instanceof is false for null, so a null result takes the success path.
    boolean isError = this.result instanceof Result.Error;
    DetectionProcessor callback = this.callback;
    if (isError) {
      AppLogger logger = AppLogger.logger;
      Objects.toString(this.worker.workSchedule);
      logger.getClass();
      Timber.d((String) null, new Object[0]);
      ErrorOutcome outcome = new ErrorOutcome();

      callback.process(outcome);
    } else {
      // Unreachable: isError is false in this branch.
      if (isError) {
        throw new RemoteRuntimeException();
      }

      AppLogger logger = AppLogger.logger;
      Objects.toString(this.worker.workSchedule);
      logger.getClass();
      Timber.d((String) null, new Object[0]);
      NavigationHolder navigationHolder = NavigationHolder.empty();

      callback.process(navigationHolder);
    }

    return Unit.INSTANCE;
  }
}
