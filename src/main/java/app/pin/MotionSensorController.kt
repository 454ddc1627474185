/*
 * Reference-counts the reasons for running the sensor hub. Start happens on the first reason and
 * stop when the set empties, both under the companion lock that also guards the singleton.
 */
package app.pin

import app.car.StartReason
import app.sensor.events.SensorHub
import logging.Log2

/**
 * Counts start reasons for the motion sensors, as LocationSensorController does for location: the
 * sensor hub (app.sensor.events.SensorHub) runs ([running]) from the first reason added to the last
 * one removed.
 */
class MotionSensorController {
    /**
     * A set, so adding a reason twice counts once and a single removal drops it.
     */
    val reasons = HashSet<StartReason>()
    var running = false

    fun addReason(reason: StartReason) {
        synchronized(lock) {
            Log2.debug("n", "Added MotionSensor start reason: $reason")
            // The check comes before the add, so start runs only on the change from zero reasons
            // to one.
            if (reasons.isEmpty()) {
                running = true
                sensorHub().start()
            }
            reasons.add(reason)
        }
    }

    fun removeReason(reason: StartReason) {
        synchronized(lock) {
            // Removing an unknown reason only logs, so stop never runs for it.
            if (reasons.remove(reason)) {
                Log2.debug("n", "Removed MotionSensor start reason $reason, reasons now $reasons")
                if (reasons.isEmpty()) {
                    running = false
                    sensorHub().stop()
                }
            } else {
                Log2.debug("n", "No such reason $reason")
            }
        }
    }

    /**
     * Creates the hub singleton lazily, with double-checked locking on SensorHub's own lock,
     * nested inside this class's lock.
     */
    private fun sensorHub(): SensorHub =
        SensorHub.instance ?: synchronized(SensorHub.lock) { SensorHub.instance ?: SensorHub().also { SensorHub.instance = it } }

    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: MotionSensorController? = null

        @JvmStatic
        fun get(): MotionSensorController =
            instance ?: synchronized(lock) {
                instance ?: MotionSensorController().also { instance = it }
            }
    }
}
