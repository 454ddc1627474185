package app.geofence

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Build
import app.car.GpsLocationLauncher
import app.car.SdkServiceManager
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.miridex.sfarasdk.geofencing.GeofenceBroadcastReceiver
import logging.Log2

/**
 * The smart trip geofences around the device's location, whose transitions Play services sends to
 * GeofenceBroadcastReceiver: placed where the device is when smart trip detection starts or the
 * background location permission is granted, and again each time one fires (refresh); removed when
 * detection stops.
 */
class GeofenceManager {
    fun refresh() {
        GpsLocationLauncher.requestLocation(GpsLocationLauncher(), 1) { placeGeofences(it) }
    }

    fun placeGeofences(location: Location?) {
        if (location == null) {
            Log2.error("GeofenceManager", "Place geofences failed, no location available.")
        } else {
            val context = SdkServiceManager.getContext()
            Log2.debug("GeofenceManager", "Placing geofences...")
            val geofencingClient = LocationServices.getGeofencingClient(context)
            Log2.debug(
                "GeofenceManager",
                "Adding geofence point at:" + location.latitude + "," + location.longitude
            )
            Log2.debug("GeofenceManager", "Speed at the time of geofence setup: " + location.speed)
            val geofences = ArrayList<Geofence>()
            // Exit fence of 50 m around the current fix. Leaving this circle is what
            // reports movement away from the spot.
            geofences.add(
                Geofence.Builder()
                    .setRequestId("GEOFENCING_TRIP_SDK_SMALL")
                    .setCircularRegion(location.latitude, location.longitude, 50f)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                    .setNotificationResponsiveness(30000)
                    .build()
            )
            // Dwell fence of 10 m on the same centre. It fires only after 10000 ms spent
            // inside the circle, and both fences allow up to 30000 ms of alert latency.
            geofences.add(
                Geofence.Builder()
                    .setRequestId("GEOFENCING_MIRIDEX_SDK_DWELL")
                    .setCircularRegion(location.latitude, location.longitude, 10f)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                    .setLoiteringDelay(10000)
                    .setNotificationResponsiveness(30000)
                    .build()
            )
            // With INITIAL_TRIGGER_DWELL, a device already dwelling inside a fence when it
            // is added gets a dwell event without first crossing the boundary.
            val request = GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL)
                .addGeofences(geofences)
                .build()
            val serviceContext = SdkServiceManager.getContext()
            val intent = Intent(serviceContext, GeofenceBroadcastReceiver::class.java)
            // Limiting the intent to this app's own package makes the broadcast explicit,
            // so only GeofenceBroadcastReceiver can receive it.
            intent.setPackage(serviceContext.packageName)
            // Request code 0 plus FLAG_UPDATE_CURRENT reuses a single PendingIntent across
            // calls instead of creating a new one each time.
            val broadcast = PendingIntent.getBroadcast(
                serviceContext, 0, intent,
                if (Build.VERSION.SDK_INT >= 31) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
            // Registration runs asynchronously. The outcome only reaches the success and
            // failure listeners, and this branch returns Unit before it is known.
            val task = geofencingClient.addGeofences(request, broadcast)
            task.addOnSuccessListener { Log2.debug("GeofenceManager", "Geofences placed") }
            task.addOnFailureListener { Log2.log("GeofenceManager", "Failed to place geofence: $it") }
        }
    }

    fun removeGeofences() {
        LocationServices.getGeofencingClient(SdkServiceManager.getContext())
            .removeGeofences(listOf("GEOFENCING_TRIP_SDK_SMALL", "GEOFENCING_MIRIDEX_SDK_DWELL"))
    }

    companion object {
        @Volatile
        @JvmField
        var instance: GeofenceManager? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(): GeofenceManager =
            instance ?: synchronized(lock) { instance ?: GeofenceManager().also { instance = it } }
    }
}
