package app.http2

/**
 * The names of the logbook's event types and categories (LogBookEvent.eventType and category), as
 * the logbook table stores them and EventSyncWorker reads them back.
 */
object LogTags {
    private val typeNames = listOf("Debug", "Success", "Error", "Warning", "Info")

    private val categoryNames = listOf(
        "Analytics", "IamAlive", "SensorAvailabilityCheck", "SensorHealthCheck", "PermissionsValidation",
        "SimPresentCheck", "DeviceCompatibilityCheck", "SdkInitializationStatus", "TripleTapModeWasEnabled",
        "TripleTapModeWasDisabled", "TripleTapTimerCompleted", "TripleTapTrainingModeWasEnabled",
        "TripleTapTrainingModeWasDisabled", "TripleTapTrainingTimerCompleted", "CheckInCallTimerWasEnabled",
        "CheckInCallTimerWasDisabled", "CheckInCallTimerCompleted", "CheckInCallOperationWasCancelled",
        "CheckInCallOperationWasExecuted", "CheckInCallTimerTimedOut", "LatestLocationWasEnabled",
        "LatestLocationWasDisabled", "LatestLocationTimerCompleted", "DetectionsEnabled", "DetectionsDisabled",
    )

    /** Types and categories count from 1; a value outside the list gives its number. */
    @JvmStatic
    fun typeName(type: Int): String = typeNames.getOrNull(type - 1) ?: type.toString()

    @JvmStatic
    fun categoryName(category: Int): String = categoryNames.getOrNull(category - 1) ?: category.toString()
}
