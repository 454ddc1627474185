/*
 * Resolver for a schedule mutation worker. Selectors 0, 1 and 2 each fetch the repository, log and
 * set Failure on the completer at once. Any other selector logs and starts
 * WorkScheduleSuspendLambda with the worker and completer, then returns without setting the
 * completer itself.
 */
package app.work.mutation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import timber.log.Timber;

import com.miridex.alrirex.work.WorkScheduleMutationWorker;

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import logging.AppLogger;

import androidx.work.ListenableWorker.Result.Failure;

import java.util.Objects;

/**
 * Action for WorkScheduleMutationWorker. Selectors 0, 1 and 2 abort at once with an AbortOutcome.
 * Any other value launches a coroutine on kotlinx.coroutines.Dispatchers.getDefault().
 */
public final class WorkScheduleWork implements Resolver<androidx.work.ListenableWorker.Result> {
  // Picks the branch taken in run.
  public final int selector;

  public final WorkScheduleMutationWorker worker;

  public WorkScheduleWork(WorkScheduleMutationWorker worker, int selector) {
    this.selector = selector;
    this.worker = worker;
  }

  @Override
  public Object attachCompleter(Completer processor) {
    // Example: selector 2 sets Failure before returning, while selector 3 or -1 falls to default
    // and starts a coroutine.
    switch (this.selector) {
      case 0: {
        AppLogger logger = AppLogger.logger;
        this.worker.getRepository();
        logger.getClass();
        Timber.d((String) null, new Object[0]);
        // The Boolean from set is returned, true only when this call completed the future.
        return processor.set(new Failure());
      }
      case 1: {
        AppLogger logger = AppLogger.logger;
        this.worker.getRepository();
        logger.getClass();
        Timber.d((String) null, new Object[0]);
        return processor.set(new Failure());
      }
      case 2: {
        AppLogger logger = AppLogger.logger;
        this.worker.getRepository();
        logger.getClass();
        Timber.d((String) null, new Object[0]);
        return processor.set(new Failure());
      }
      default: {
        AppLogger logger = AppLogger.logger;
        Objects.toString(this.worker.workSchedule);
        logger.getClass();
        Timber.d((String) null, new Object[0]);
        // launch returns its Job at once while the coroutine is dispatched on the default pool of
        // a new scope, and that Job becomes attachCompleter's return value.
        return kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WorkScheduleSuspendLambda(this.worker, processor, null));
      }
    }
  }
}
