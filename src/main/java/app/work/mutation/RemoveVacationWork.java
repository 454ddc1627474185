/*
 * Resolver that completes a WorkManager result future with Failure. When CallbackToFutureAdapter
 * calls attachCompleter, the worker's repository is fetched, a Timber debug line is written and
 * the completer is set. The selector given at construction chooses a branch, but both branches run
 * the same steps.
 */
package app.work.mutation;

import timber.log.Timber;

import com.miridex.alrirex.work.RemoveVacationMutationWorker;

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import logging.AppLogger;

import androidx.work.ListenableWorker.Result.Failure;

public final class RemoveVacationWork implements Resolver<androidx.work.ListenableWorker.Result> {
  // Picks the branch taken in run.
  public final int selector;

  public final RemoveVacationMutationWorker worker;

  public RemoveVacationWork(RemoveVacationMutationWorker worker, int selector) {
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
        // set returns whether this call completed the future, and that Boolean becomes
        // attachCompleter's return value.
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
