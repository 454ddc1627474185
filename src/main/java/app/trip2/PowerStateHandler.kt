/*
 * Tracks device power and screen state during a trip session and reports device status records. On
 * TRIP_START it first unregisters receivers, then records whether the screen is interactive and
 * registers five broadcast receivers: power connected, power disconnected, screen on, screen off
 * and battery low. Each receiver is added to the service manager's receivers list. On TRIP_END or
 * NO_TRIP it reports a status record and then unregisters the receivers. Every other event type
 * reports a status record, but lastTriggerTime throttles these to at most one per
 * triggerIntervalMs. isEnabled answers whether the license allows DEVICE_STATUS events.
 */
package app.trip2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import app.car.SdkServiceManager
import app.car.SdkSettings
import app.car.ActivityStateTracker as SyncScheduler
import app.calretor.event.CrashEventRecord
import app.events3.EventReporter
import app.license.LicenseManager
import trip.model.EventType
import kotlin.time.Duration.Companion.minutes

class PowerStateHandler : EventHandler {

    /**
     * Timestamp of the last event that passed the throttle in handle. It is kept per handler
     * instance and starts at 0.
     */
    var lastTriggerTime: Long = 0
    /**
     * 60000 ms.
     */
    val triggerIntervalMs = 1.minutes.inWholeMilliseconds

    companion object {
        @JvmStatic
        fun reportEvent(event: CrashEventRecord) {
            // Double-checked creation of the scheduler singleton. The second null check inside the
            // lock stops a caller that waited on the lock from creating another instance.
            if (SyncScheduler.instance == null) {
                synchronized(SyncScheduler.lock) {
                    if (SyncScheduler.instance == null) {
                        SyncScheduler.instance = SyncScheduler()
                    }
                }
            }
            // When buildDeviceStatus returns null, nothing is dispatched. The record takes the
            // triggering event's session id but is stamped with the current wall-clock time, not
            // the event's timestamp.
            SyncScheduler.buildDeviceStatus(2, true, false)?.let { record ->
                record.sessionId = event.sessionId
                record.timestamp = System.currentTimeMillis()
                EventReporter.getInstance()
                EventReporter.dispatchEvent(record)
            }
        }
    }

    override fun isEnabled(): Boolean = LicenseManager.getInstance().isEventTypeAllowed(EventType.DEVICE_STATUS)

    override fun handle(event: CrashEventRecord) {
        // Events without a session id are ignored for every type, including trip start and end.
        if (event.sessionId == null) return

        when (event.type) {
            EventType.TRIP_START -> {
                SdkServiceManager.getInstance().apply {
                    // Unregistering runs before the registrations below, so whatever it releases
                    // predates the receivers added for this start.
                    unregisterReceivers()
                    val context = SdkServiceManager.getContext()
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    // Screen on/off broadcasts only report later changes, so the state at trip
                    // start is read once here.
                    val isScreenOn = pm.isInteractive
                    SdkSettings.getDeviceMonitor().screenOn = isScreenOn
                    val chargingFilter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
                    val chargingReceiver = SdkServiceManager.powerConnectedReceiver
                    // Each registration is followed by adding the receiver to receivers, which is
                    // the list that unregisterReceivers on the TRIP_END and NO_TRIP path works
                    // from.
                    context.registerReceiver(chargingReceiver, chargingFilter)
                    receivers.add(chargingReceiver)
                    val disChargingFilter = IntentFilter(Intent.ACTION_POWER_DISCONNECTED)
                    val disChargingReceiver = SdkServiceManager.powerDisconnectedReceiver
                    context.registerReceiver(disChargingReceiver, disChargingFilter)
                    receivers.add(disChargingReceiver)
                    val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
                    val screenOnReceiver = SdkServiceManager.screenOnReceiver
                    context.registerReceiver(screenOnReceiver, filter)
                    receivers.add(screenOnReceiver)
                    val screenFilter = IntentFilter(Intent.ACTION_SCREEN_OFF)
                    val screenOffReceiver = SdkServiceManager.screenOffReceiver
                    context.registerReceiver(screenOffReceiver, screenFilter)
                    receivers.add(screenOffReceiver)
                    val batteryLowFilter = IntentFilter(Intent.ACTION_BATTERY_LOW)
                    val batteryLowReceiver = SdkServiceManager.batteryLowReceiver
                    context.registerReceiver(batteryLowReceiver, batteryLowFilter)
                    receivers.add(batteryLowReceiver)
                }
            }

            EventType.TRIP_END, EventType.NO_TRIP -> {
                // The final status is reported while the receivers are still registered. They are
                // unregistered only afterwards.
                reportEvent(event)
                SdkServiceManager.getInstance().apply {
                    unregisterReceivers()
                }
            }

            else -> {
                // The throttle uses the event's own timestamp, not the clock. An event older than
                // lastTriggerTime gives a negative difference and is not reported.
                val time = event.timestamp
                // Other events are reported at most once per interval
                if (time - lastTriggerTime > triggerIntervalMs) {
                    // Example: with lastTriggerTime 100000, an event at 150000 gives 50000, which
                    // is not above 60000, so it is skipped. An event at 160001 is reported, and
                    // lastTriggerTime becomes 160001.
                    lastTriggerTime = time
                    reportEvent(event)
                }
            }
        }
    }
}
