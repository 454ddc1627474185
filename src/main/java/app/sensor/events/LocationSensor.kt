/*
 * Starts and stops fused location updates, requested every 1000 ms on the main looper once a
 * location permission check passes. The priority comes from the accuracy setting at start time.
 * One callback object serves both calls, so a stop removes what the start registered.
 */
package app.sensor.events

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import app.car.SdkServiceManager
import app.car.SdkSettings
import app.store.StateStore
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import logging.Log2

/**
 * The fused location updates that LocationSensorController runs while it holds start reasons. Each
 * result is kept in [store], handed to the waiting requests and emitted on the controller's
 * dispatcher. Updates are requested with high accuracy while SdkSettings.gpsHighAccuracy is set.
 */
class LocationSensor(val store: StateStore) {
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result with no last location returns early. The store therefore only gets non-null
            // locations, and it is written before the controller and the dispatcher hear of one.
            store.lastLocation = result.lastLocation ?: return
            LocationSensorController.get().deliver(result)
            LocationSensorController.dispatcher.channel.tryEmit(result.lastLocation)
        }
    }

    val lastLocation: Location?
        get() = store.lastLocation

    fun startLocationUpdates() {
        val context = SdkServiceManager.getContext()
        // Either fine or coarse permission is enough. With neither, only a warning is logged and
        // no updates are requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            Log2.warn("n", "No location permission, location updates not started")
            return
        }
        // The setting is read only here, so a change takes effect on the next start.
        val priority = if (SdkSettings.gpsHighAccuracy.value) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        val request = LocationRequest.Builder(priority, 1000L).build()
        // Because of the main looper, onLocationResult runs on the main thread.
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    fun stopLocationUpdates() {
        // The request is removed by its callback, so this must be the same object that
        // startLocationUpdates passed.
        LocationServices.getFusedLocationProviderClient(SdkServiceManager.getContext()).removeLocationUpdates(callback)
    }
}
