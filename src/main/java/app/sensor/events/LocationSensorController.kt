/*
 * Keeps a set of reasons that need location updates: the first reason added starts the location
 * sensor and turns high GPS accuracy on, and removing the last reason stops the sensor and turns
 * high accuracy off. One companion lock guards that set, the one-shot result waiters and the
 * creation of the single shared instance.
 */
package app.sensor.events

import app.car.EventChannelHolder
import app.car.SdkSettings
import app.car.StartReason
import app.car.ValueSupplier
import logging.Log2
import app.store.StateStore
import com.google.android.gms.location.LocationResult
import java.util.HashSet

public class LocationSensorController {
    @JvmField
    public val locationSensor = LocationSensor(StateStore())
    @JvmField
    public val stateStore: ValueSupplier = ValueSupplier(6)
    @JvmField
    public val reasons = HashSet<StartReason>()

    /** Whether a trip's stop check waits: while location updates run for a reason (StopCheckHandler). */
    @JvmField
    public val isTripStopEventSuppressed: () -> Boolean = { synchronized(lock) { reasons.isNotEmpty() } }

    /** The one-shot waiters for the next location result (GpsLocationLauncher), by start reason. */
    private val waiters = LinkedHashMap<StartReason, (LocationResult) -> Unit>()

    public fun registerAsyncCall(reason: StartReason, callback: (LocationResult) -> Unit) {
        // Keyed by reason: registering again under the same reason replaces the earlier callback,
        // which then never runs, while the entry keeps its first place in the insertion order.
        synchronized(lock) { waiters[reason] = callback }
    }

    /** Hands a result to each waiter once. */
    public fun deliver(result: LocationResult) {
        // Copied and cleared under the lock, then invoked outside it, so no callback runs while
        // holding the lock, and a callback that registers again waits for the next result.
        val callbacks = synchronized(lock) { waiters.values.toList().also { waiters.clear() } }
        callbacks.forEach { it(result) }
    }

    public companion object {
        @Volatile
        @JvmField
        public var instance: LocationSensorController? = null
        @JvmField
        public val lock = Any()
        @JvmField
        public val dispatcher = EventChannelHolder(1)

        @JvmStatic
        public fun get(): LocationSensorController =
            instance ?: synchronized(lock) {
                instance ?: LocationSensorController().also { instance = it }
            }
    }

    public fun addReason(reason: StartReason) {
        synchronized(lock) {
            Log2.debug("n", "Added LocationSensor start reason: $reason")
            // Tested before the add, so updates start only when the set goes from empty to one
            // reason.
            if (reasons.isEmpty()) {
                Log2.debug("n", "LocationSensor starting for reason: $reason")
                locationSensor.startLocationUpdates()
                Log2.debug("n", "Setting GPS state to high as a result of $reason")
                SdkSettings.gpsHighAccuracy.value = true
            }
            // Because this is a set, a reason added twice is stored once, so a single removeReason
            // call for it ends it.
            reasons.add(reason)
            Log2.debug("n", "LocationSensor reasons now: $reasons")
        }
    }

    public fun removeReason(reason: StartReason) {
        synchronized(lock) {
            if (this.reasons.remove(reason)) {
                val reasons = this.reasons
                Log2.debug("n", "Removed LocationSensor start reason $reason, reasons now $reasons")
                if (this.reasons.isEmpty()) {
                    Log2.debug("n", "LocationSensor start reasons is empty, stopping location sensor")
                    locationSensor.stopLocationUpdates()
                    Log2.debug("n", "Setting GPS state to low from reason $reason")
                    SdkSettings.gpsHighAccuracy.value = false
                } else {
                    Log2.debug("n", "LocationSensor continuing for: ${this.reasons}")
                }
            } else {
                Log2.debug("n", "No such reason $reason")
            }
        }
    }
}
