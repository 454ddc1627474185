/*
 * Provides a base receiver that moves each broadcast onto an IO coroutine and hands it to the
 * subclass only once the SDK is active. goAsync keeps the broadcast pending after onReceive
 * returns. The pending result is either finished here, when the SDK stays inactive, or wrapped
 * with the start time in a TimedCallbackAction and passed to handleBroadcast, which then owns
 * finishing it. isSmartTripAllowed is a separate gate that subclasses can call.
 */
package app.car

import app.car.SdkCore as TripSdk
import com.google.gson.JsonObject as EventContext
import trip.model.EventSource
import logbook.LogBookEvent
import app.license.LicenseManager as FeatureFlags
import app.license.LicenseFeature as Feature
import app.sensor.events.LocationSensorController
import app.ecall.ui.TimedCallbackAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Log2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class TripBroadcastReceiver(@JvmField val tag: String) : BroadcastReceiver() {

    /**
     * There is one IO scope per receiver instance, created in init. Each broadcast launches one
     * job into it, and this class does not cancel it.
     */
    val scope: CoroutineScope

    abstract fun handleBroadcast(intent: Intent, onCompleteCallback: TimedCallbackAction)

    /**
     * Returns true only when the smart-trip feature is licensed, the trip state is active and the
     * location state store reports true. The first two failures return false without logging. The
     * location failure also logs a warning and publishes a log book event with the reason and the
     * user id, or "-" when there is none.
     */
    fun isSmartTripAllowed(): Boolean {
        if (!FeatureFlags.getInstance().hasFeature(Feature.SMART_TRIP_DETECTION)) { return false }
        if (!SdkSettings.isTripStateActive()) { return false }
        // stateStore.invoke() must return a Boolean, or the cast throws ClassCastException.
        if (!(LocationSensorController.get().stateStore.invoke() as Boolean)) {
            Log2.warn(tag, "Location services not enabled, smart trip detection not allowed.")
            val eventContext = EventContext()
            val source = EventSource.MiridexMobileSDK
            val currentTimeMillis = System.currentTimeMillis()
            val userId = TripSdk.getUserId() ?: "-"
            if (!"Location services disabled".isBlank()) {
                eventContext.addProperty("reason", "Location services disabled")
            }
            val event = LogBookEvent(5)
            event.source = source
            event.eventType = 3
            event.payload = eventContext
            event.userId = userId
            event.timestamp = currentTimeMillis
            event.publish()
            return false
        }
        return true
    }

    override fun onReceive(context: Context, intent: Intent) {
        // goAsync has to be called inside onReceive, before the launch, so the system keeps the
        // broadcast open while the coroutine runs.
        val result = goAsync()
        val startTime = System.currentTimeMillis()
        this.scope.launch {
            // Gives the SDK a short time to initialize before the broadcast is handled.
            if (!SdkSettings.isSdkActive()) {
                // Example: if the SDK is inactive on arrival, it is checked once more after 2000
                // ms. If it is still inactive, the result is finished and the broadcast is not
                // handled.
                delay(2000L)
                if (!SdkSettings.isSdkActive()) {
                    result.finish()
                    return@launch
                }
            }
            handleBroadcast(intent, TimedCallbackAction(this@TripBroadcastReceiver, startTime, result))
        }
    }

    init {
        this.scope = CoroutineScope(Dispatchers.IO)
    }
}
