package trip.model

/**
 * Type of an SDK event. The SDK and the server carry it as its ordinal (EventType.from, trip event
 * counts), so the order is part of the data: CRASH_DECISION is 28, as the crash filter in
 * TripEventUtils and its switch map expect. UNKNOWN is what an out-of-range ordinal reads as.
 */
enum class EventType {
    TRIP_START,
    TRIP_END,
    TRIP_CONTINUES,
    POSSIBLE_TRIP_START,
    POSSIBLE_TRIP_END,
    NO_TRIP,
    START_MANUAL,
    END_MANUAL,
    END_MANUAL_CONFIRMED,
    END_AUTO,
    CAR_MODE_STARTED,
    CAR_MODE_ENDED,
    LOCATION_UPDATE,
    TRIP_DATA_SNAPSHOT,
    SENSOR_DATA_SNAPSHOT,
    DEVICE_STATUS,
    MOT,
    HARD_BRAKE,
    RAPID_ACCELERATION,
    HARD_TURN,
    LANE_CHANGE,
    SPEED_THRESHOLD_EXCEEDED,
    SPEED_THRESHOLD_RESTORED,
    DEVICE_HANDLING_GENERAL,
    DEVICE_HANDLING_BY_PASSENGER,
    DEVICE_HANDLING_BY_DRIVER,
    HANDLING_STOPPED,
    POTENTIAL_CRASH,
    CRASH_DECISION,
    IMPACT,
    CRASH,
    USER_ACKNOWLEDGEMENT,
    TAP_DETECTION,
    SOS,
    AWARENESS,
    ANOMALY,
    DEVICE_HANDLING_GENERAL_NO_MOTION,
    DEVICE_HANDLING_BY_PASSENGER_NO_MOTION,
    DEVICE_HANDLING_BY_DRIVER_NO_MOTION,
    UNKNOWN;

    companion object
}
