/*
 * Checks the freshly gathered samples for reasons a trip should not begin, and returns them as bit
 * flags. The flags are too-high speed, too-high altitude, near stillness with high averaged
 * activity, and a long standstill. Thresholds come from the windows below, all derived in
 * milliseconds from the detector's short and long windows. An empty result means nothing blocks
 * the start.
 */
package app.impact

import kotlin.time.toDuration
import app.settings.ui.SettingsModuleLambda
import logging.AppLogger as DebugLog
import logging.LoggerHolder
import sensors.SensorBuffer
import kotlin.time.DurationUnit

internal class TripNotStartingDetector :  Detector {

    override fun detect(shortBuffer: SensorBuffer<LocationData>, fullBuffer: SensorBuffer<LocationData>): Int {

        var state = TripConfidenceDetector.FLAGS_NONE

        val avgActivity = shortBuffer.average(SettingsModuleLambda(10))
        val highestSpeed = shortBuffer.max(shortBuffer.window, LocationData::speed)
        val highestAltitude = shortBuffer.max(shortBuffer.window, LocationData::altitude)
        // Every short-buffer check depends on this span, so a buffer with too few seconds of data
        // sets no short-buffer flag.
        val activityTime = shortBuffer.timeSpan()


        // Speed 67 or more sustained over at least 13000 ms (15000 − 2000) sets 16. That is the
        // same bit as 0x10 set by the standstill check, so the result alone cannot tell the two
        // apart.
        if (highestSpeed >= 67 && activityTime >= altitudeWindow) {
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripNotStartingDetector Not Starting trip due too high Speed")
            state = state or 16
        }

        // Unlike TripEndDetector, this uses greater-or-equal, so an altitude of exactly 3000
        // counts.
        if (highestAltitude >= 3000 && activityTime >= altitudeWindow) {
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripNotStartingDetector Not Starting trip due too high Altitude")
            state = state or 8
        }

        // This needs 14000 ms of span, one second more than the speed and altitude checks.
        if (highestSpeed <= 2 && avgActivity >= 0.7 && activityTime >= activityStartWindow) {
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripNotStartingDetector Not Starting trip due Activity")
            state = state or 4
        }

        // Uses only the long buffer. A maximum speed of 1 or less over a span of at least 178000
        // ms sets 0x10.
        if (fullBuffer.max(fullBuffer.window, LocationData::speed) <= 1 && fullBuffer.timeSpan() >= speedStartWindow) {
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripNotStartingDetector Not Starting trip due Speed")
            state = state or 0x10
        }

        return state
    }


    companion object {
        // 14 seconds of data required to stop the Trip before it even started due to activity
        private val activityStartWindow = 14.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

        // 13 seconds of data required to stop the Trip before it started due to speed or height
        private val altitudeWindow = TripConfidenceDetector.shortWindow - 2.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

        // speed sampling window for speed start detection is 2 seconds shorter than the long window
        private val speedStartWindow = TripConfidenceDetector.longWindow - 2.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }
}
