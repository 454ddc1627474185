package trip.model

/**
 * Detected user activity, stored by ordinal; UNKNOWN is what an out-of-range ordinal reads as.
 */
enum class ActivityDetection {
    UNKNOWN,
    CAR_MODE,
    CYCLING,
    WALKING,
    RUNNING,
    NO_MOVEMENT;

    companion object
}
