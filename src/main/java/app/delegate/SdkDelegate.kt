package app.delegate

import app.calretor.event.CrashEventRecord
import app.car.ErrorCode
import app.car.PowerMode
import app.car.StartReason
import app.car.TripInfo
import app.license.LicenseStatusEvent
import logbook.LogBookEvent

/**
 * Base of the SDK's delegates (SdkCore.addDelegate/notifyDelegates): each callback does nothing
 * unless a delegate overrides it. The licence callbacks are the ones LicenseOptInCallback
 * overrides to finish an opt-in.
 */
abstract class SdkDelegate {
    open fun onLicenseReceived(license: LicenseStatusEvent) {
    }

    open fun onLicenseError(error: ErrorCode) {
    }

    /** The SDK was configured (initWithConfig). */
    open fun onSdkUpdated() {
    }

    open fun onPowerModeChanged(mode: PowerMode) {
    }

    /** An event the SDK stored (SdkCore.saveEvent). */
    open fun onEvent(event: CrashEventRecord) {
    }

    /** A logbook event was stored (saveTripItems). */
    open fun onEventCompleted(event: LogBookEvent) {
    }

    /** A trip was started (a manual start event). */
    open fun onTripStarted(trip: TripInfo) {
    }

    /** Each event the SDK processed, stored or not. */
    open fun onSensorEvent(event: CrashEventRecord, extra: Any?) {
    }

    /** The sensor start reasons held now. */
    open fun onCurrentAccelerometerReading(reasons: List<StartReason>) {
    }

    /** A mode of transport was decided for the active trip (a MOT event). */
    open fun onDriveDetected(trip: TripInfo) {
    }

    /** The active trip ended (SdkCore.handleTripEvent). */
    open fun onTripEnded(trip: TripInfo) {
    }

    /** A triple tap was detected while tap detection runs. */
    open fun onTripleTapDetected() {
    }

    /** Tap detection was switched; success tells whether the switch took effect. */
    open fun onTripleTapUpdated(success: Boolean) {
    }

    /** Triple tap was enabled for this many seconds (TripleTapEnableTask). */
    open fun tripleTapEventTriggered(seconds: Long) {
    }
}
