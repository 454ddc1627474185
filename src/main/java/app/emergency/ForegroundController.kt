package app.emergency

import android.content.Context
import app.car.SdkSettings

/**
 * Keeps the SDK's sensors (and through them its foreground service) up while an emergency counts
 * down, with one of its start reasons, picked by kind in SdkSettings' order (6: the latest
 * location, which the SOS request takes; the SDK lets it join the foreground reasons only beside
 * another). stop takes it off the foreground reasons; assumeIdle is what removeForegroundReason gets.
 */
class ForegroundController(private val kind: Int, private val assumeIdle: Boolean) {
    private var started = false

    private val reason
        get() = with(SdkSettings) {
            listOf(
                smartTripDetection, dataSyncAfterSmartTripDetection, withoutSmartTripDetection,
                persistentWithoutSmartTripDetection, checkInCallTimer, tripleTap, latestLocation,
                bootComplete, fasterTripStart,
            )[kind]
        }

    fun startForeground(context: Context) {
        started = true
        SdkSettings.getDeviceMonitor().addSensorReason(reason)
    }

    /** Does nothing unless startForeground ran since the last stop. */
    fun stop() {
        if (!started) return
        started = false
        SdkSettings.getDeviceMonitor().removeForegroundReason(reason, assumeIdle)
    }
}
