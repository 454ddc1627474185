/*
 * Returns a flag set built from the short buffer: 0 when nothing qualifies, 0x10 when the speed is
 * in range, and 0x14 when activity confidence qualifies as well. Every call that gets past the
 * accuracy check logs its outcome through the shared logger.
 */
package app.impact

import sensor.buffer.SensorBuffer
import logging.LoggerHolder
import logging.AppLogger as Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class InVehicleDetector : Detector {
    override fun detect(shortBuffer: SensorBuffer, fullBuffer: SensorBuffer): Int {
        // A buffer spanning under fullWindow (3000 ms) returns 0 without logging.
        if (shortBuffer.span() < fullWindow) return 0

        var detected = 0

        val window = shortWindow
        // An accuracy aggregate of 3000 or more also returns 0 without logging.
        if (shortBuffer.aggregateOver(window, { it.horizontalAccuracy }) < 3000.0) {
            val highestActivity = shortBuffer.aggregate({ it.activityConfidence / 100.0 })
            // 4 marks a confident activity, 0x10 a speed within the vehicle range
            val activityFlag = if (shortBuffer.span() >= shortWindow && highestActivity >= 0.9) 4 else 0

            val currentSpeed = shortBuffer.aggregateOver(window, { it.speed * 3.6 })
            val message: String
            // Example: a scaled speed aggregate of 50 with an activity aggregate of 0.95 gives
            // 0x14, while a speed aggregate of 70 gives 0 and logs the not-enough-speed message.
            if (currentSpeed in 3.0..67.0) {
                message = if (activityFlag == 0) {
                    "InVehicleDetector InVehicle due Speed"
                } else {
                    "InVehicleDetector InVehicle due Activity and Speed"
                }
                detected = activityFlag or 0x10
            } else {
                message = "InVehicleDetector not enough speed."
            }

            // The shared logger holder is created on first use if none exists yet.
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as Logger).log(message)
        }

        return detected
    }

    companion object {
        val shortWindow = 3.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
        val fullWindow = 3.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }
}
