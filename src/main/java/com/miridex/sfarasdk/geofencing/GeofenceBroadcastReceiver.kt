package com.miridex.sfarasdk.geofencing

import android.content.Intent
import android.location.Location
import android.os.Parcel
import app.ecall.ui.TimedCallbackAction
import app.geofence.GeofenceManager as GeofenceTracker
import app.car.SdkCore
import app.car.SdkSettings
import app.car.SmartTripTrigger
import app.car.TripBroadcastReceiver
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.internal.location.zzek
import logging.Log2

/**
 * Handles geofencing broadcasts.
 *
 * Launched when a geofence break is detected by Location Services. This receiver handles the geofence
 * event using information from the incoming Intent
 */
internal class GeofenceBroadcastReceiver : TripBroadcastReceiver("GeofenceBroadcastReceiver") {

    /**
     * Every path that returns normally calls onComplete exactly once, so the broadcast is always
     * finished.
     */
    override fun handleBroadcast(intent: Intent, onComplete: TimedCallbackAction) {
        // -1 means no error, and it is also the value used when the extra is absent.
        val errorCode = intent.getIntExtra("gms_error_code", -1)
        intent.getIntExtra("com.google.android.location.intent.extra.transition", -1)

        // Geofences arrive as a list of marshalled parcels
        val serializableExtra = intent.getSerializableExtra("com.google.android.location.intent.extra.geofence_list") as ArrayList<*>?
        val geofences: ArrayList<Geofence>? = if (serializableExtra == null) {
            null
        } else {
            val parsed = ArrayList<Geofence>(serializableExtra.size)
            for (index in 0 until serializableExtra.size) {
                // Each list element must be a ByteArray, or this cast throws ClassCastException.
                val bytes = serializableExtra[index] as ByteArray
                val parcel = Parcel.obtain()
                parcel.unmarshall(bytes, 0, bytes.size)
                // Rewind after unmarshall so that CREATOR reads from the start of the bytes.
                parcel.setDataPosition(0)
                val geofence = zzek.CREATOR.createFromParcel(parcel)
                parcel.recycle()
                parsed.add(geofence)
            }
            parsed
        }
        intent.getParcelableExtra<Location>("com.google.android.location.intent.extra.triggering_location")

        // An event is built when either a geofence list or an error code is present. With neither,
        // processing stops here. Play services' factory reads the same extras.
        val gMSGeofencingEvent = if (geofences != null || errorCode != -1) {
            GeofencingEvent.fromIntent(intent)
        } else {
            null
        }

        if (gMSGeofencingEvent == null) {
            Log2.error(tag, "Null Geofencing event.")
            onComplete.invoke()
            return
        }

        if (gMSGeofencingEvent.errorCode != -1) {
            Log2.error(tag, "Error in geofencing event: ${gMSGeofencingEvent.errorCode}")
            onComplete.invoke()
            return
        }

        val triggeringGeofences = gMSGeofencingEvent.triggeringGeofences

        if (triggeringGeofences == null) {
            Log2.debug(tag, "Triggering geofences is null.")
            onComplete.invoke()
            return
        }

        // One geofence with the smart trip id is enough, even when others trigger alongside it.
        var isSmartTripTriggerEvent = false
        triggeringGeofences.forEach {
            // Smart trip geofences are identified by this request id
            if ("GEOFENCING_TRIP_SDK_SMALL" == it.requestId) {
                isSmartTripTriggerEvent = true
            }
        }

        if (!isSmartTripTriggerEvent) {
            Log2.debug(tag, "Received dwell geofence event")
            // Other geofences only nudge the device monitor, and only while a trip is active and
            // faster trip start is enabled.
            if (SdkCore.useFasterTripStart() && SdkSettings.isTripStateActive()) {
                SdkSettings.getDeviceMonitor().addForegroundReason(SdkSettings.fasterTripStart)
            }
            onComplete.invoke()
            return
        }

        //Broadcast received, reset tracker
        GeofenceTracker.getInstance().refresh()

        // Check if smartTrip is allowed
        if (!isSmartTripAllowed()) {
            Log2.debug(tag, "Not in smart trip detection mode, exiting from geofence break.")
            onComplete.invoke()
            return
        }

        // Smart Trip Detection mode, time to start trip detection
        SmartTripTrigger.triggerSmartTripFromLocation(1)
        onComplete.invoke()
    }
}
