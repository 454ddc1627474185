package app.car

import app.trip2.EventHandler
import app.trip2.PowerStateHandler
import app.trip2.TripEndHandler
import app.trip2.TripStartHandler

/**
 * The smart trip steps that each processed event goes through: the trip's start and end, its
 * device-status receivers, then the listeners a trip subscribed (StartReasonTracker.listeners).
 */
object SmartTripManager {
    private val handlers = listOf(TripStartHandler(0), TripStartHandler(1), TripEndHandler(), PowerStateHandler())

    val triggers: List<EventHandler> get() = handlers + SdkSettings.getDeviceMonitor().listeners
}
