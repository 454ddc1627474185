package app.impact

/** A smart trip trigger's signal to the trip detector: the geofence was left, or a trip starts. */
object RegionExitSignal

object TripStartSignal

/** Hands each signal to the detector as the trip event it stands for, with the trigger's reason. */
class TripSignals(private val detector: TripConfidenceDetector) {
    fun post(signal: Any) {
        when (signal) {
            RegionExitSignal -> detector.processTripEvent(exitRegion = true, flags = detector.reason)
            TripStartSignal -> detector.processTripEvent(enterVehicle = true, flags = detector.reason)
        }
    }
}
