package app.work.mutation;

import timber.log.Timber;

import com.miridex.alrirex.work.UpdateVacationMutationWorker;

import callback.Action;
import callback.DetectionProcessor;

import logging.AppLogger;

import outcome.AbortOutcome;

/**
 * Action that always hands an AbortOutcome to the processor. The case 0 and default branches are
 * identical, so any selector value gives the same result.
 */
public final class UpdateVacationWork implements Action {
  // Picks the branch taken in run.
  public final int selector;

  public final UpdateVacationMutationWorker worker;

  public UpdateVacationWork(UpdateVacationMutationWorker worker, int selector) {
    this.selector = selector;
    this.worker = worker;
  }

  @Override
  public Object run(DetectionProcessor processor) {
    switch (this.selector) {
      case 0: {
        AppLogger logger = AppLogger.logger;
        int count = this.worker.repository.count;
        // getClass throws NullPointerException when AppLogger.logger is null, so the processor is
        // never called in that case.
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
