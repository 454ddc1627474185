/*
 * Obtains one location fix from LocationSensorController within a time limit and hands it, or
 * null, to a callback. requestLocation starts fetchLocation on the launcher's IO scope.
 * fetchLocation registers the launcher's requestId as a reason with the controller and suspends
 * until the controller's async callback supplies a LocationResult. Whatever the outcome, it
 * removes the reason again in finally. The callback runs at most once per fetch: with the location
 * on success, or with null after a timeout, a cancellation or any other exception.
 */
package app.car

import android.location.Location
import logging.AppLogger
import app.sensor.events.LocationSensorController
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

class GpsLocationLauncher {

    companion object {
        @JvmField
        val pendingRequests = ArrayDeque<Any>()

        /**
         * Fetches a location on the launcher's scope with a timeout of 8 seconds per attempt.
         * The callback gets null right away when [attempts] is 0.
         */
        @JvmStatic
        fun requestLocation(launcher: GpsLocationLauncher, attempts: Int, callback: (Location?) -> Unit) {
            if (attempts == 0) {
                callback(null)
                return
            }
            // Each attempt adds 8000 ms, so 3 attempts wait up to 24000 ms. A negative count gives
            // a timeout that withTimeout treats as already expired, so the callback gets null.
            val timeout = 8000L * attempts
            // Returns at once, and the callback later runs on an IO thread, not on the caller's.
            launcher.scope.launch {
                launcher.fetchLocation(attempts, timeout, callback)
            }
        }

        @JvmField
        val lock = Object()
    }

    /**
     * Entries from every call on this launcher accumulate here, and only their count is logged.
     */
    val traceLog = ArrayDeque<String>(1)
    val requestId = GpsWarmUpReason(id = UUID.randomUUID().toString())
    val scope = CoroutineScope(Dispatchers.IO)

    suspend fun fetchLocation(attempts: Int, timeout: Long, callback: (Location?) -> Unit) {
        LocationSensorController.get().addReason(requestId)
        var gotLocation = false
        var delivered = false
        val cleanup = {
            LocationSensorController.get().removeReason(requestId)
            gotLocation = true
        }
        try {
            AppLogger.log("LaunchWithGPS", "getLocation start for $requestId")
            val result = withTimeout(timeout) {
                traceLog.add("Adding $requestId")
                suspendCancellableCoroutine<Location> { continuation ->
                    LocationSensorController.get().registerAsyncCall(requestId) { locationResult: LocationResult ->
                        traceLog.add("Called $requestId")
                        AppLogger.log("LaunchWithGPS", "Got location, $locationResult")
                        gotLocation = true
                        continuation.resume(locationResult.lastLocation!!)
                    }
                    continuation.invokeOnCancellation {
                        traceLog.add("Cancelled $requestId")
                    }
                }
            }
            AppLogger.log("LaunchWithGPS", "getLocation completed for $requestId")
            // Set before the callback so that an exception thrown by the callback is logged
            // without a second, null delivery.
            delivered = true
            callback(result)
        } catch (e: Exception) {
            // TimeoutCancellationException is a subtype of CancellationException, so it must be
            // matched first for the timeout case to be logged as such.
            when (e) {
                is TimeoutCancellationException -> AppLogger.log("LaunchWithGPS", "getLocation timeout for $requestId")
                is CancellationException -> AppLogger.log("LaunchWithGPS", "getLocation was cancelled for $requestId")
                else -> AppLogger.log("LaunchWithGPS", "getLocation, unknown error $e for $requestId")
            }
            // Every failure before a result is delivered, cancellation included, ends here with null and is not rethrown.
            if (!delivered) callback(null)
        } finally {
            cleanup.invoke()
            AppLogger.log("LaunchWithGPS", "Trace size ${traceLog.size} for $requestId")
        }
    }
}
