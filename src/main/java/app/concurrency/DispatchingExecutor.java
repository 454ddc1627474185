package app.concurrency;

import java.util.concurrent.Executor;

/**
 * Kind is fixed at construction, so every task given to one instance always takes the same path.
 */
public final class DispatchingExecutor implements Executor {
    public final int kind;

    public DispatchingExecutor(int kind) {
        this.kind = kind;
    }

    // Kind 0 runs the task on the calling thread; any other kind hands it to the shared task executor.
    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                // Runs synchronously, so an exception from the task reaches the caller of execute.
                runnable.run();
                return;
            default:
                androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
                return;
        }
    }
}
