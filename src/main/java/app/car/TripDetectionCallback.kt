package app.car

/**
 * What the trip detection engine reports to the SDK (SdkServiceManager implements it): its log
 * lines and status messages, and each trip state change with the engine's reason code.
 */
interface TripDetectionCallback {
    fun logVerbose(s: String?)

    fun logDebug(msg: String)

    fun logError(msg: String)

    fun onStatusMessage(s: String?)

    fun onPossibleTripStart(code: Int)

    fun onTripStart(code: Int)

    fun onTripContinues(code: Int)

    fun onPossibleTripEnd(code: Int)

    fun onTripEnd(code: Int)

    fun onNoTrip(code: Int)
}
