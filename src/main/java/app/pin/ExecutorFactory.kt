/*
 * Builds a fixed-size thread pool whose threads come from PoolThreadFactory(taskThreads); 8 cores
 * gives min(7,4)=4 threads, 2 cores gives max(2,1)=2.
 */
package app.pin

import app.concurrent.PoolThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

fun createPool(taskThreads: Boolean): ExecutorService {
    val factory = PoolThreadFactory(taskThreads)
    // Between 2 and 4 threads, leaving one core free
    return Executors.newFixedThreadPool(
        Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
        factory
    )
}
