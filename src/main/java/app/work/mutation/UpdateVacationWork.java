/*
 * Resolver that fails a WorkManager job: attachCompleter fetches the worker's repository, logs one
 * Timber debug line and sets Failure on the completer. Selector 0 and every other selector value
 * run identical steps, so the result does not depend on the selector.
 */
package app.work.mutation;

import timber.log.Timber;

import com.miridex.alrirex.work.UpdateVacationMutationWorker;

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import logging.AppLogger;

import androidx.work.ListenableWorker.Result.Failure;

public final class UpdateVacationWork implements Resolver<androidx.work.ListenableWorker.Result> {
  // Picks the branch taken in run.
  public final int selector;

  public final UpdateVacationMutationWorker worker;

  public UpdateVacationWork(UpdateVacationMutationWorker worker, int selector) {
    this.selector = selector;
    this.worker = worker;
  }

  @Override
  public Object attachCompleter(Completer processor) {
    switch (this.selector) {
      case 0: {
        AppLogger logger = AppLogger.logger;
        this.worker.getRepository();
        logger.getClass();
        Timber.d((String) null, new Object[0]);
        // The Boolean from set, true only if this call completed the future, is returned to the
        // adapter.
        return processor.set(new Failure());
      }
      default: {
        AppLogger logger = AppLogger.logger;
        this.worker.getRepository();
        logger.getClass();
        Timber.d((String) null, new Object[0]);
        return processor.set(new Failure());
      }
    }
  }
}
