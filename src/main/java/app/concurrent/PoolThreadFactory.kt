package app.concurrent

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Names the pool's threads ("task-N" for task threads, else "pool-N"); daemons, so they never hold the process open. */
class PoolThreadFactory(private val taskThreads: Boolean) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, (if (taskThreads) "task-" else "pool-") + count.incrementAndGet()).apply { isDaemon = true }
}
