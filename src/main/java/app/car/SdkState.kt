package app.car

/**
 * The SDK's run state, stored by SecurePrefs as its ordinal: nothing stored reads as the first
 * entry, Stopped.
 */
enum class SdkState {
    Stopped,
    SmartTripDetection,
    WithoutSmartTripDetection,
}
