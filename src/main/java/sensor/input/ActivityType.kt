package sensor.input

/**
 * Activity reported with a location sample, in the order of the activity-recognition codes that
 * DetectionProcessor maps (0 in vehicle … 8 running; 6 has no entry).
 */
enum class ActivityType {
    InVehicle,
    OnBicycle,
    OnFoot,
    Still,
    Unknown,
    Tilting,
    Walking,
    Running,
}
