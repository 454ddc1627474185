package app.geofence

import android.location.Location
import app.car.ActionDispatcher
import app.car.GpsLocationLauncher
import app.car.SdkServiceManager
import com.google.android.gms.location.LocationServices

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

    /** ActionDispatcher kind 25: an exit and a dwell fence around the location, or an error logged when there is none. */
    fun placeGeofences(location: Location?) {
        ActionDispatcher(25, this)(location)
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
