package app.license

/**
 * A feature that an SDK licence grants (SdkLicenseConfig.features). It is stored and sent by name,
 * so the names are part of the data.
 */
enum class LicenseFeature {
    SIMULATED_EVENTS,
    SMART_TRIP_DETECTION,
    PERSONAL_SAFETY,
    USER_ACKNOWLEDGEMENT,
    LOW_SPEED_CRASH_DETECTION,
    EVENT_BUFFERING,
    DATA_SYNC,
    CLOUD_MOT,
    LOCAL_MOT,
    SENSOR_UPLOAD,
    SYSTEM_INTEGRITY_SERVICE,
}
