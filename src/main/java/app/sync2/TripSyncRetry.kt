/*
 * Retries syncing events after a trip, waiting for a motion callback before each count of unsynced
 * events. The loop ends early if a trip is active or pending. Otherwise it backs off exponentially
 * while events remain, for at most five delays, and then logs whether any events are still unsent.
 * TripSync.finish is called on both normal exit paths.
 */
package app.sync2

import app.car.SdkSettings as SdkRuntime
import logging.Log2
import app.map.marker.MotionCallback
import kotlin.coroutines.suspendCoroutine
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TripSyncRetry {

    suspend fun CoroutineScope.run() {
        val runtime = SdkRuntime
        runtime.getDeviceMonitor().register(runtime.tripSyncKey)

        var retryCount = 0
        while (true) {
            if (runtime.isTripActive() || runtime.isTripPending()) {
                TripSync.finish()
                return
            }

            awaitMotion()
            val dataSource = runtime.getDataSource()
            val events = dataSource.getUnsyncedEvents()
            val unsentCount = events.size
            Log2.info("c", "Data sync after trip, count = $retryCount, unsent events: $unsentCount")

            if (unsentCount > 0) {
                // Exponential backoff before the next attempt
                val delayMs = (2.0.pow(retryCount.toDouble()) * 1000).toLong()
                delay(delayMs)
                retryCount++
            }

            if (unsentCount <= 0 || retryCount > 4) {
                break
            }
        }

        val finalEvents = runtime.getDataSource().getUnsyncedEvents()
        if (finalEvents.isNotEmpty()) {
            Log2.info("c", "Giving up on data sync after trip.")
        } else {
            Log2.info("c", "All unsent event synced.")
        }

        TripSync.finish()
    }

    private suspend fun awaitMotion() {
        // Suspends until the MotionCallback resumes this continuation; if it is never resumed, the
        // retry loop stays suspended here.
        suspendCoroutine<Unit> { continuation ->
            SdkRuntime.getMotionMonitor().subscribe(
                MotionCallback(4, continuation)
            )
        }
    }
}
