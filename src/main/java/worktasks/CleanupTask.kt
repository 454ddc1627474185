package worktasks

import androidx.work.impl.WorkManagerImpl

/**
 * The log-out's cleanup, run on WorkManager's task thread: WorkManager's prune, which deletes the
 * finished work from its database (the runnable that WorkManager's own pruneWork runs there).
 */
class CleanupTask(private val workManager: WorkManagerImpl) : Runnable {
    override fun run() {
        workManager.pruneWork()
    }
}
