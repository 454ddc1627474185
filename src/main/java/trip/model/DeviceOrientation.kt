package trip.model

/**
 * Orientation of the phone as the sensor collector classifies it, stored by ordinal.
 */
enum class DeviceOrientation {
    Unknown,
    FaceUp,
    FaceDown,
    Vertical,
    Horizontal,
    ReverseVertical,
    ReverseHorizontal;

    companion object
}
