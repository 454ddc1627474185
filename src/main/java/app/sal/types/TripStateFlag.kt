package app.sal.types

/**
 * The trip state bits of SdkStatus.flags; the trip-engine callbacks set one and clear the other.
 */
enum class TripStateFlag(val mask: Int) {
    IDLE(1),
    IN_TRIP(2),
}
