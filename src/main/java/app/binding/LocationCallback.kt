package app.binding

import app.car.ErrorCode
import app.sensor.events.LocationSensor
import app.logging.ErrorReporter
import logging.Log2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import android.location.Location

class LocationCallback(
    @JvmField val target: LocationSensor,
    @JvmField val kind: Int
) : OnCompleteListener<Any?> {

    /**
     * Kind 0 stores the result only when isSuccessful is true, and null otherwise. Other kinds always clear
     * the value and log the stop, and report only when isSuccessful is false.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                target.store.lastLocation = if (task.isSuccessful) task.result as Location? else null
            }
            else -> {
                target.store.lastLocation = null
                
                if (!task.isSuccessful) {
                    Log2.error("FusedLocation", "Location update callback unregister failed: $task")
                    ErrorReporter.getInstance().report(ErrorCode.LOCATION_REQUEST_ERROR)
                }
                
                Log2.info("FusedLocation", "Fused location provider stopped")
            }
        }
    }
}
