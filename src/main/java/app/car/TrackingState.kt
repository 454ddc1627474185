package app.car

/**
 * The throttles of the location tracking during a trip (ImpactTrackingCoroutine mode 0): the last
 * location event, the last priority sync and the last latest-location report, in milliseconds.
 * The two intervals are this project's choice; the code gives none.
 */
object TrackingState {
    @JvmField var lastLocationEventTime = 0L
    @JvmField var lastPingTime = 0L
    @JvmField var lastReportTime = 0L
    const val pingInterval = 60_000L
    const val reportInterval = 30 * 60_000L

    fun resetTimer() {
        lastReportTime = System.currentTimeMillis()
    }
}
