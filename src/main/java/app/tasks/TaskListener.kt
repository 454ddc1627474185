package app.tasks

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import logging.Log2

/**
 * The listeners of a Play services task, by kind: 9 hears that the smart trip geofences were
 * placed, 10 that placing them failed (ActionDispatcher kind 25).
 */
class TaskListener(private val kind: Int) : OnSuccessListener<Any?>, OnFailureListener {
    override fun onSuccess(result: Any?) {
        Log2.debug("GeofenceManager", "Geofences placed")
    }

    override fun onFailure(e: Exception) {
        Log2.log("GeofenceManager", "Failed to place geofence: $e")
    }
}
