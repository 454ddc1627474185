package app.impact

import app.common.DetectorInput
import app.settings.ui.SettingsModuleLambda
import sensor.buffer.SensorBuffer
import sensor.input.LocationAndActivity

/** The sample the trip detectors read. */
typealias LocationData = LocationAndActivity

/**
 * A trip detection rule: reads the short (15 s) and long (3 min) buffers and returns the flags of
 * what it found, 0 for nothing.
 */
interface Detector {
    fun detect(shortBuffer: SensorBuffer, fullBuffer: SensorBuffer): Int
}

/** The trip state machine's inputs, fired by the detectors and the trip triggers. */
object WorkScheduleViewModel : DetectorInput // a possible start: entered a vehicle or left the geofence

object SdkAction : DetectorInput // in a vehicle

object TripRepository : DetectorInput // not in a vehicle: the trip does not start or ends

object MaybeNotInVehicleInput : DetectorInput

/**
 * Maybe no longer in a vehicle: over the short window, little in-vehicle activity while the speed
 * stays low (4), or an altitude no car reaches (8).
 */
class SdkConfig : Detector {
    override fun detect(shortBuffer: SensorBuffer, fullBuffer: SensorBuffer): Int {
        if (shortBuffer.span() < TripConfidenceDetector.idleWindow) return 0
        var flags = 0
        if (shortBuffer.ratio(SettingsModuleLambda(5)) < 0.3 && shortBuffer.max(shortBuffer.window, SettingsModuleLambda(3)) <= 2.0) {
            flags = flags or 4
        }
        if (shortBuffer.max(shortBuffer.window, SettingsModuleLambda(4)) > 3000) flags = flags or 8
        return flags
    }
}
