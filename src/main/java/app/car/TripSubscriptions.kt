/*
 * Holds, process-wide, the queue of subscribed trip UUIDs, guarded by lock, along with three-axis
 * sensor buffers and the last accuracy and speed.
 */
package app.car

import logging.Log2

object TripSubscriptions {
    val lock = Any()
    val subscribers = ArrayDeque<String>()

    /**
     * Each buffer holds one x, y, z sample. resetSensorBuffers zeroes all three buffers and
     * lastAccuracy but leaves lastSpeed unchanged.
     */
    val accelBuffer = floatArrayOf(0f, 0f, 0f)
    val gyroBuffer = floatArrayOf(0f, 0f, 0f)
    val magBuffer = floatArrayOf(0f, 0f, 0f)
    val sensorFilter = ActionCallback(1)

    var lastAccuracy = 0f
    var lastSpeed = 0.0

    fun resetSensorBuffers() {
        accelBuffer[0] = 0.0f
        accelBuffer[1] = 0.0f
        accelBuffer[2] = 0.0f
        gyroBuffer[0] = 0.0f
        gyroBuffer[1] = 0.0f
        gyroBuffer[2] = 0.0f
        magBuffer[0] = 0.0f
        magBuffer[1] = 0.0f
        magBuffer[2] = 0.0f
        lastAccuracy = 0.0f
    }

    fun addSubscriber(tripUuid: String, componentName: String?) {
        synchronized(lock) {
            // Duplicates are kept, so each add needs its own remove.
            subscribers.addLast(tripUuid)
            Log2.debug("C2", "Added subscriber $componentName for trip ${tripUuid}...")
        }
    }

    fun removeSubscriber(tripUuid: String, componentName: String?) {
        synchronized(lock) {
            // Removes only the first matching UUID. An unknown UUID leaves the queue unchanged,
            // but the removal is still logged.
            subscribers.remove(tripUuid)
            Log2.debug("C2", "Removed subscriber $componentName for trip ${tripUuid}...")
        }
    }
}
