/*
 * Decides from the two sample buffers whether a running trip should end, and returns the reasons
 * as OR-able bit flags. Bit 8 is set for high altitude, bit 4 for a near-still device with high
 * averaged activity, and 0x10 for a long standstill. Zero means no reason was found.
 */
package app.impact

import kotlin.time.toDuration
import app.settings.ui.SettingsModuleLambda
import logging.AppLogger as DebugLog
import logging.LoggerHolder
import sensors.SensorBuffer
import kotlin.time.DurationUnit

internal class TripEndDetector : Detector {

    override fun detect(shortBuffer: SensorBuffer<LocationData>, fullBuffer: SensorBuffer<LocationData>): Int {
        var state = TripConfidenceDetector.FLAGS_NONE

        // This uses a strict greater-than, so an altitude of exactly 3000 does not set bit 8.
        val altitude = shortBuffer.max(TripConfidenceDetector.shortWindow, LocationData::altitude)

        if (altitude > 3000) {
            state = state or 8
        }

        val start = fullBuffer.window
        val speedHighestLong = fullBuffer.max((start), LocationData::speed)
        val speedHighestShort = shortBuffer.max((shortBuffer.window), LocationData::speed)

        val avgActivity = shortBuffer.average(SettingsModuleLambda(9))
        val activityTime = shortBuffer.timeSpan()

        // Example: a highest short-buffer speed of 1.5, an activity average of 0.8 and a span of
        // 6000 ms meet all three conditions (6000 ≥ 5000), so bit 4 is set.
        if (speedHighestShort <= 2 && avgActivity >= 0.7 && activityTime >= activityEndWindow) {
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripEndDetector Ending trip due Activity")
            state = state or 4
        }


        // Both buffers must stay at speed 1 or below, and the long buffer must span at least
        // 178000 ms (180000 − 2000).
        if (speedHighestLong <= 1 && speedHighestShort <= 1 && fullBuffer.timeSpan() >= speedEndWindow) {
            if (LoggerHolder.instance == null) {
                LoggerHolder.instance = LoggerHolder(5)
            }
            (LoggerHolder.instance!!.logger as DebugLog).log("TripEndDetector Ending trip due Speed")
            state = state or 0x10
        }

        return state
    }

    companion object {
        // at least 5 seconds of data required to end the Trip due to activity
        private val activityEndWindow = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

        // speed sampling window for speed end detection is 2 seconds shorter than the long window
        private val speedEndWindow = TripConfidenceDetector.longWindow - 2.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
    }
}
