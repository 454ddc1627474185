package app.sos

import android.content.Context
import app.car.ErrorCode
import app.car.ModuleInitLambda
import app.car.SdkServiceManager
import app.car.SdkCore as MiridexSdk
import app.common.ErrorHub
import app.license.LicenseManager
import app.dispatch.ServiceDispatcher
import app.emergency.EmergencyAlertService
import app.license.LicenseFeature as Feature
import app.location.LocationClients
import logging.AppLogger
import app.logging.ErrorReporter
import app.permissions.PermissionChecker
import app.pin.InstanceHolder
import app.tasks.ListenerExecutors
import app.worker.ProxyCallback
import com.miridex.common.emergencyEvents.EmergencyEventModel
import trip.model.EventType

/**
 * Emergency alert service for the SOS event type. On alarm start it checks configuration, license
 * and location permissions before it asks for the last known location.
 */
class SosAction(
    context: Context,
    model: EmergencyEventModel
) : EmergencyAlertService(context, model) {
    override fun onAlarmStarted() {
        AppLogger.logger.h()
        // A configuration error ends the handling silently. Nothing is reported and no location is
        // requested.
        if (MiridexSdk.failsPreCheck()) return

        val licenseManager = LicenseManager.getInstance()
        // Both the personal-safety feature and the SOS event type must be licensed. Otherwise
        // INSUFFICIENT_LICENSE is reported instead.
        val sosAllowed = licenseManager.hasFeature(Feature.PERSONAL_SAFETY) &&
                licenseManager.isEventTypeAllowed(EventType.SOS)

        if (sosAllowed) {
            val context = SdkServiceManager.getContext()
            InstanceHolder.ensureInstance()

            // Foreground permission is checked before background, and only the first missing one
            // is reported. A user lacking both sees only the foreground error.
            if (!PermissionChecker.hasForegroundLocationPermission()) {
                ErrorHub.get().report(ErrorCode.FOREGROUND_LOCATION_PERMISSION_NOT_GRANTED)
            } else {
                InstanceHolder.ensureInstance()

                if (!PermissionChecker.hasBackgroundLocationPermission()) {
                    ErrorHub.get().report(ErrorCode.BACKGROUND_LOCATION_PERMISSION_NOT_GRANTED)
                } else {
                    // Reached only with both permissions granted. Success goes to ProxyCallback on
                    // the default listener executor, and failure goes to ServiceDispatcher.
                    val lastLocation = LocationClients.getClient(context).getLastLocation()
                    lastLocation.addSuccessListener(ListenerExecutors.defaultExecutor, ProxyCallback(2, ModuleInitLambda(10)))
                    lastLocation.addFailureListener(ServiceDispatcher(2))
                }
            }
        } else {
            // Lazily create the shared reporter instance (double-checked locking)
            if (ErrorReporter.instance == null) {
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            val reporter = ErrorReporter.instance
            reporter!!.report(ErrorCode.INSUFFICIENT_LICENSE)
        }
    }
}
