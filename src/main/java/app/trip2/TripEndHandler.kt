package app.trip2

import app.car.SdkSettings
import app.car.TripSubscriptions
import app.common.Logger
import app.calretor.event.CrashEventRecord
import trip.model.DeviceOrientation
import trip.model.EventType

class TripEndHandler : EventHandler {
    val tripEndStates: List<EventType> = listOf(
        EventType.NO_TRIP,
        EventType.TRIP_END
    )

    override fun isEnabled() = true

    override fun handle(event: CrashEventRecord) {
        // Only NO_TRIP and TRIP_END end the trip state.
        if (event.type !in tripEndStates) {
            return
        }
        val id = event.top
        if (id == null) {
            Logger.log("h", "Trip uuid null for event $event.type")
            return
        }
        // Motion, the trip subscription and awareness are stopped for the given trip id.
        SdkSettings.smartMotion().stop()
        TripSubscriptions.unsubscribe(id, "Trip")
        SdkSettings.awareness().stop(true)
        val deviceState = SdkSettings.deviceState()
        // Both orientations are reset, so the next trip starts from Unknown.
        deviceState.lastOrientation = DeviceOrientation.Unknown
        deviceState.orientation = DeviceOrientation.Unknown
        // Which listeners are removed depends on cloud mode.
        if (SdkSettings.isCloudMode()) {
            SdkSettings.deviceState().unsubscribe(SdkSettings.cloudListener)
        } else {
            SdkSettings.deviceState().unsubscribe(SdkSettings.localListener)
            SdkSettings.deviceState().unsubscribe(SdkSettings.stopListener)
        }
    }
}
