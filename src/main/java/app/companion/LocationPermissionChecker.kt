/*
 * Starts a single fused last-location lookup when location is on and precise permission is
 * granted, using the checking flag to ignore overlapping requests. The result goes to a
 * SwitchedCallback built with this checker, case 1 and a shared boolean box.
 */
package app.companion

import android.content.Context
import app.capture.SwitchedCallback
import com.miridex.common.ApplicationState
import com.miridex.common.permissions.PermissionsManager
import kotlin.jvm.internal.Ref
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import android.location.Location

internal class LocationPermissionChecker(val context: Context) : KoinComponent {

    val applicationState: Lazy<ApplicationState> = inject()

    private val permissionsManager: PermissionsManager by inject()

    var checking = false

    fun requestPreciseLocation(reason: String) {
        if (!permissionsManager.isLocationEnabled()) {
            AppLogger.k("Precise location needed but GPS disabled")
            // Both failed checks clear the flag, so a request refused here never blocks a later
            // one.
            checking = false
            return
        }

        if (!permissionsManager.hasPreciseLocationPermission()) {
            AppLogger.k("Precise location needed but no permission granted")
            checking = false
            return
        }

        if (checking) {
            AppLogger.h("Already requesting precise location, ignore")
            return
        } else {
            checking = true
            AppLogger.h("Check out of bounds for reason $reason")
        }

        // This box is handed to the callback, which completes after this method has returned.
        val resultRef = Ref.BooleanRef()
        LocationServices.getFusedLocationProviderClient(context)
            .lastLocation
            .addOnCompleteListener(SwitchedCallback(this, 1, resultRef) as OnCompleteListener<Location>)
    }
}
