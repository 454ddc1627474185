/*
 * Decides whether an event ends the active trip, and does nothing when no trip is active. The stop
 * is skipped when the location sensor controller reports stop suppression and either of two
 * conditions holds. One is that the gap to the previous event is under two minutes, or there is no
 * previous timestamp. The other is that the trip started less than five seconds ago. Otherwise the
 * stop goes out as a stop operation on the operation bus in cloud mode, or as a direct
 * core.stopTrip call otherwise.
 */
package app.trip2

import app.car.BehaviorSdkOperation
import app.car.SdkCore
import app.car.SdkSettings
import app.car.OperationBus
import app.calretor.event.CrashEventRecord
import app.sensor.events.LocationSensorController as LocationSensors
import kotlin.math.abs
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class StopCheckHandler : EventHandler {

    companion object {
        @JvmField
        val shortWindowMs = 5.seconds.inWholeMilliseconds

        @JvmField
        val longWindowMs = 2.minutes.inWholeMilliseconds
    }

    override fun isEnabled() = true

    override fun handle(event: CrashEventRecord) {
        val core = SdkCore.instance
        core.activeTrip ?: return
        val eventDiffLong = abs(event.timestamp - event.previousTimestamp)
        // A previousTimestamp of 0 or less counts as having no previous event, so the gap is never
        // long. Example: previous 1000 and current 125000 give 124000, which is at least 120000,
        // so the gap is long.
        val isLongDifference = event.previousTimestamp > 0L && eventDiffLong >= longWindowMs
        val trip = core.activeTrip
        // A null startTime counts as 0, which makes the elapsed time huge, so the trip is never
        // treated as just started.
        val eventDiffShort = if (trip != null) System.currentTimeMillis() - (trip.startTime ?: 0L) else 0L
        val isShortDifference = eventDiffShort < shortWindowMs
        // Within the windows the stop is skipped while the sensors suppress it
        if (isLongDifference.not() || isShortDifference) {
            // The suppression check is consulted only inside these windows. A long gap more than
            // five seconds into the trip always stops.
            if (LocationSensors.get().isTripStopEventSuppressed.invoke()) return
        }
        if (SdkSettings.isCloudMode()) {
            OperationBus.operations.post(BehaviorSdkOperation(stopTrip = true, reasons = 512))
        } else {
            core.stopTrip()
        }
    }
}
