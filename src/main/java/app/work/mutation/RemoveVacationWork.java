package app.work.mutation;

import timber.log.Timber;

import com.miridex.alrirex.work.RemoveVacationMutationWorker;

import callback.Action;
import callback.DetectionProcessor;

import logging.AppLogger;

import outcome.AbortOutcome;

/**
 * Action that always ends by handing an AbortOutcome to the processor and returning what the
 * processor returns. Both selector branches run identical steps, so the selector never changes the
 * outcome.
 */
public final class RemoveVacationWork implements Action {
  // Picks the branch taken in run.
  public final int selector;

  public final RemoveVacationMutationWorker worker;

  public RemoveVacationWork(RemoveVacationMutationWorker worker, int selector) {
    this.selector = selector;
    this.worker = worker;
  }

  @Override
  public Object run(DetectionProcessor processor) {
    switch (this.selector) {
      case 0: {
        AppLogger logger = AppLogger.logger;
        int count = this.worker.repository.count;
        // getClass throws NullPointerException if AppLogger.logger is null, before the processor
        // is reached.
        logger.getClass();
        Timber.d((String) null, new Object[0]);
        return processor.process(new AbortOutcome());
      }
      default: {
        AppLogger logger = AppLogger.logger;
        int count = this.worker.repository.count;
        logger.getClass();
        Timber.d((String) null, new Object[0]);
        return processor.process(new AbortOutcome());
      }
    }
  }
}
