/*
 * Tears down trip-scoped collection when a trip ends. It acts only on NO_TRIP and TRIP_END events;
 * when such an event has no session id it logs and returns. It stops battery state tracking and
 * removes the "Trip" subscriber for the session, which mirrors what TripStartHandler adds. It also
 * stops awareness collection, resets both recorded device orientations to Unknown and unsubscribes
 * the stop listener from the device monitor.
 */
package app.trip2

import app.car.SdkSettings
import app.car.TripSubscriptions
import logging.Log2 as Logger
import app.calretor.event.CrashEventRecord
import trip.model.DeviceOrientation
import trip.model.EventType

class TripEndHandler : EventHandler {
    /**
     * The only event types handled. Any other type returns at once.
     */
    val tripEndStates: List<EventType> = listOf(
        EventType.NO_TRIP,
        EventType.TRIP_END
    )

    override fun isEnabled() = true

    override fun handle(event: CrashEventRecord) {
        if (event.type !in tripEndStates) {
            return
        }
        val id = event.sessionId
        if (id == null) {
            // A missing id is only logged; nothing is torn down for that event.
            Logger.log("h", "Trip uuid null for event ${event.type}")
            return
        }
        SdkSettings.getBatteryState().stop()
        TripSubscriptions.removeSubscriber(id, "Trip")
        SdkSettings.awareness().stopCollecting(true)
        val deviceState = SdkSettings.getDeviceMonitor()
        // Both orientations are reset so that none from this trip carries into the next.
        deviceState.previousActivity = DeviceOrientation.Unknown
        deviceState.currentActivity = DeviceOrientation.Unknown
        if (SdkSettings.isCloudMode()) {
            SdkSettings.getDeviceMonitor().unsubscribe(SdkSettings.stopListener)
        } else {
            SdkSettings.getDeviceMonitor().unsubscribe(SdkSettings.stopListener)
            SdkSettings.getDeviceMonitor().unsubscribe(SdkSettings.stopListener)
        }
    }
}
