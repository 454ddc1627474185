/*
 * Flags leaving a vehicle from the short buffer. At least half of it must pass the ratio check for
 * SettingsModuleLambda(15), the average of SettingsModuleLambda(16) must be at most 2.0, and the
 * buffer must span minExitDuration (3000 ms). It then logs and returns 4; otherwise it returns 0.
 */
package app.impact

import kotlin.time.toDuration
import app.settings.ui.SettingsModuleLambda
import logging.AppLogger as Logger2
import logging.LoggerHolder
import sensor.buffer.SensorBuffer
import kotlin.time.DurationUnit

class ExitVehicleDetector : Detector {

    companion object {
        @JvmField
        val minExitDuration: Long = 3.toDuration(DurationUnit.SECONDS).toLong(
            DurationUnit.MILLISECONDS
        )
    }

    override fun detect(shortBuffer: SensorBuffer, fullBuffer: SensorBuffer): Int {
        // Uses >= where EnterVehicleDetector uses >, so a ratio of exactly 0.5 counts here but not
        // there.
        val isInVehicle = shortBuffer.ratio(SettingsModuleLambda(15)) >= 0.5
        val isWalking = shortBuffer.average(shortBuffer.samples, SettingsModuleLambda(16)) <= 2.0
        val duration = shortBuffer.duration()

        val exitVehicle: Boolean =
            (isWalking && isInVehicle)
        if (exitVehicle) {
            if (duration >= minExitDuration) {
                if (LoggerHolder.instance == null) {
                    LoggerHolder.instance = LoggerHolder(5)
                }
                (LoggerHolder.instance!!.logger as Logger2).log("ExitVehicleDetector Exit Vehicle due Activity")
                return 4
            }
        }
        return 0
    }
}
