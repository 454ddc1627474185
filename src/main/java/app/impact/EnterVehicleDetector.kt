/*
 * Flags entering a vehicle from the short buffer: more than half of it must pass the ratio check
 * for SettingsModuleLambda(14), and it must span at least minDuration. It then logs and returns 4;
 * otherwise it returns 0.
 */
package app.impact

import kotlin.time.toDuration
import app.settings.ui.SettingsModuleLambda
import logging.AppLogger as Logger2
import logging.LoggerHolder
import sensor.buffer.SensorBuffer
import kotlin.time.DurationUnit

class EnterVehicleDetector : Detector {

    companion object {
        @JvmField
        val minDuration: Long = 3.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }

    override fun detect(shortBuffer: SensorBuffer, fullBuffer: SensorBuffer): Int {
        val isInVehicle = shortBuffer.ratio(SettingsModuleLambda(14)) > 0.5

        val duration = shortBuffer.duration()

        if (isInVehicle) {
            if (duration >= minDuration) {
                // Creates the shared logger holder on first use, so the log call below has an
                // instance.
                if (LoggerHolder.instance == null) {
                    LoggerHolder.instance = LoggerHolder(5)
                }
                (LoggerHolder.instance!!.logger as Logger2).log("EnterVehicleDetector Enter Vehicle due Activity")
                return 4
            }
        }
        return 0
    }
}
