package app.car

/**
 * A capability that SdkSettings.buildReasonSets grants or withholds from the licence and the
 * device's sensors. EventReporter reports each one by its ordinal.
 */
enum class Capability {
    CheckInCall,
    SOS,
    TripleTap,
    LowSpeedCalreTor,
    HighSpeedCalreTor,
    UBI,
    FNOL,
    CallCenterServices,
    TripRiskScore,
    PhoneHandling,
    PhoneHandlingDriverVsPassenger,
}
