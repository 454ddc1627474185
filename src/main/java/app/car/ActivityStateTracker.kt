/*
 * Tracks whether an app activity is resumed, and builds device status events for trips. As
 * lifecycle callbacks, a resume sets isForeground and a pause clears it, so the flag is true only
 * between those two calls. The static buildDeviceStatus does not use that flag. It returns null
 * unless a trip is active or willStopNow is set, and unless the license allows the event type. On
 * its firstTripHack path it also attaches the last known location and dispatches the event through
 * a shared dispatcher that is created on first use.
 */
package app.car

import android.app.Activity
import android.app.Application
import android.location.Location
import android.os.Bundle
import app.license.LicenseManager
import app.calretor.event.CrashEventRecord
import device.status.DeviceStatus
import app.events3.TripEventDispatcher
import app.sensor.events.LocationSensorController
import trip.model.EventType

class ActivityStateTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Set on resume and cleared on pause with no count kept, so with several activities the most
     * recent of those callbacks decides the value.
     */
    var isForeground = false

    companion object {
        @Volatile
        @JvmField
        var instance: ActivityStateTracker? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun buildDeviceStatus(
            batteryLevel: Int,
            willStopNow: Boolean,
            firstTripHack: Boolean,
        ): CrashEventRecord? {
            // With no active trip, only willStopNow true still yields an event; for example, no
            // trip and willStopNow false returns null at once.
            if (SdkCore.instance.getActiveTrip() == null && !willStopNow) {
                return null
            }

            val license = LicenseManager.getInstance()
            val eventType = EventType.DEVICE_STATUS
            if (!license.isEventTypeAllowed(eventType)) {
                return null
            }

            val deviceInfo = DeviceStatus(batteryLevel)
            val pingEvent = CrashEventRecord(eventType)
            pingEvent.startTime = System.currentTimeMillis()
            pingEvent.sensorSample = deviceInfo
            // Without firstTripHack the event goes back to the caller with no location set, and it
            // is not dispatched here.
            if (!firstTripHack) {
                return pingEvent
            }

            // The cast needs a last location in the store; with none stored this line throws
            // before anything is dispatched.
            pingEvent.updateLocation(LocationSensorController.get().locationSensor.store.lastLocation as Location)
            // Double-checked creation under TripEventDispatcher.lock, so concurrent callers create
            // at most one dispatcher.
            if (TripEventDispatcher.instance == null) {
                synchronized(TripEventDispatcher.lock) {
                    if (TripEventDispatcher.instance == null) {
                        TripEventDispatcher.instance = TripEventDispatcher()
                    }
                }
            }
            TripEventDispatcher.instance!!
            TripEventDispatcher.instance!!.dispatch(pingEvent)
            return pingEvent
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        isForeground = true
    }

    override fun onActivityPaused(activity: Activity) {
        isForeground = false
    }

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
