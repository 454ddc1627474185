package app.car

/** The unit of a speed threshold given to SdkCore.setSpeedThreshold, which turns it into m/s. */
enum class SpeedUnit {
    MILES,
    KM,
    METERS,
}
