package app.binding

import app.car.ErrorCode
import app.capture.MultiTypeHolder
import app.common.ErrorReporter
import logging.Log2

import Z4.c_2
import Z4.h_2

import android.location.Location

class LocationCallback(
    @JvmField val target: MultiTypeHolder,
    @JvmField val kind: Int
) : c_2<Any?> {

    /**
     * Kind 0 stores the result only when g() is true, and null otherwise. Other kinds always clear
     * the value and log the stop, and report only when g() is false.
     */
    override fun j(task: h_2<Any?>) {
        when (kind) {
            0 -> {
                target.value = if (task.g()) task.e() as Location? else null
            }
            else -> {
                target.value = null
                
                if (!task.g()) {
                    Log2.error("FusedLocation", "Location update callback unregister failed: $task")
                    ErrorReporter.getInstance().report(ErrorCode.LOCATION_REQUEST_ERROR)
                }
                
                Log2.info("FusedLocation", "Fused location provider stopped")
            }
        }
    }
}
