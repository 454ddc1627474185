package app.impact

/**
 * The state an ESP feature reports for an impact: a phase still waiting for data (…Pending), a
 * limit passed (…TooLate, …TooHigh), a rejected mode of transport, or None when nothing stops it.
 * A suppressed state (a non-car impact) ends the reporting of the impact's states.
 */
enum class ImpactState(val suppressed: Boolean = false) {
    None,
    InvalidMot(true),
    DecelerationFromImpactPending,
    DecelerationFromImpactTooLate,
    DecelerationFromImpactDistanceTooHigh,
    DecelerationFromImpactPathDistanceTooHigh,
    RestFromImpactPending,
    RestFromImpactTooLate,
    RestFromImpactDistanceTooHigh,
    RestFromImpactPathDistanceTooHigh,
    ParkingFromImpactPending,
    ParkingFromImpactTooLate,
    ParkingFromImpactDistanceTooHigh,
    ParkingFromImpactPathDistanceTooHigh,
    ParkingFromRestDistanceTooHigh,
    ParkingFromRestPathDistanceTooHigh,
    MaxDistanceFromParkingDistanceTooHigh,
    MaxDistanceFromParkingPathDistanceTooHigh,
    MaxSpeedAfterRestTooHigh,
    AverageSpeedAfterRestTooHigh;

    companion object {
        /** States that neither wait nor reject. */
        val ignored = listOf(None)
    }
}
