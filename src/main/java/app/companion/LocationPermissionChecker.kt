package app.companion

import android.content.Context
import app.capture.SwitchedCallback
import com.miridex.common.permissions.PermissionsManager
import kotlin.jvm.internal.Ref
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.google.android.gms.location.LocationServices

internal class LocationPermissionChecker(private val context: Context) : KoinComponent {

    private val lazyComponent: MainActivityComponent by inject()

    private val permissionsManager: PermissionsManager by inject()

    /**
     * Stops overlapping precise-location requests. It is set just before a request starts.
     */
    private var isRequesting = false

    fun requestPreciseLocation(reason: String) {
        // Each failed precondition clears the flag, so a later call can start a fresh request.
        if (!permissionsManager.isLocationEnabled()) {
            AppLogger.k("Precise location needed but GPS disabled")
            isRequesting = false
            return
        }

        if (!permissionsManager.hasPreciseLocationPermission()) {
            AppLogger.k("Precise location needed but no permission granted")
            isRequesting = false
            return
        }

        // This is checked after the location and permission checks. Disabled location or a missing
        // permission therefore resets the flag even while a request is in flight.
        if (isRequesting) {
            AppLogger.h("Already requesting precise location, ignore")
            return
        } else {
            isRequesting = true
            AppLogger.h("Check out of bounds for reason $reason")
        }

        // An empty holder handed to the callback, which receives the request's result.
        val resultRef = Ref.ObjectRef<Any?>()
        LocationServices.getFusedLocationProviderClient(context)
            .lastLocation
            .addOnCompleteListener(SwitchedCallback(this, 1, resultRef))
    }
}
