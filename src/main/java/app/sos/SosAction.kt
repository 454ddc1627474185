/*
 * Handles the start of an SOS alarm: it sends an SOS event when the SDK, license and location
 * permissions allow it, and reports an error code otherwise. The checks run in order: SDK
 * pre-check, license feature and event type, foreground location permission, then background
 * location permission. The first check that fails decides the outcome, and a failed pre-check
 * returns without any report. When all checks pass, the last location is fetched asynchronously
 * and the event is sent from the task's listeners.
 */
package app.sos

import android.content.Context
import app.car.ErrorCode
import app.car.SdkServiceManager
import app.car.SdkCore as MiridexSdk
import app.logging.ErrorReporter as ErrorHub
import app.license.LicenseManager
import app.emergency.EmergencyAlertService
import app.license.LicenseFeature as Feature
import com.google.android.gms.location.LocationServices as LocationClients
import logging.AppLogger
import app.logging.ErrorReporter
import app.permissions.PermissionChecker
import app.events3.EventReporter
import com.google.android.gms.tasks.TaskExecutors as ListenerExecutors
import com.miridex.common.emergencyEvents.EmergencyEventModel
import trip.model.EventType

class SosAction(
    context: Context,
    model: EmergencyEventModel
) : EmergencyAlertService(context, model) {
    override fun onAlarmStarted() {
        AppLogger.logger.h()
        if (MiridexSdk.failsPreCheck()) return

        val licenseManager = LicenseManager.getInstance()
        // Both the personal safety feature and the SOS event type must be allowed; if either is
        // missing, the result is INSUFFICIENT_LICENSE.
        val sosAllowed = licenseManager.hasFeature(Feature.PERSONAL_SAFETY) &&
                licenseManager.isEventTypeAllowed(EventType.SOS)

        if (sosAllowed) {
            val context = SdkServiceManager.getContext()
            PermissionChecker.getInstance()

            // Foreground permission is checked before background, so a user missing both gets only
            // the foreground error code.
            if (!PermissionChecker.hasForegroundLocationPermission()) {
                ErrorHub.getInstance().report(ErrorCode.FOREGROUND_LOCATION_PERMISSION_NOT_GRANTED)
            } else {
                PermissionChecker.getInstance()

                if (!PermissionChecker.hasBackgroundLocationPermission()) {
                    ErrorHub.getInstance().report(ErrorCode.BACKGROUND_LOCATION_PERMISSION_NOT_GRANTED)
                } else {
                    // Reached only with both permissions granted. The SOS event goes to the SDK with
                    // the last location, or without one when it can't be had (the bodies of
                    // ModuleInitLambda 10 and ServiceDispatcher 2's failure listener).
                    val lastLocation = LocationClients.getFusedLocationProviderClient(context).getLastLocation()
                    // The success listener runs on the main thread. It passes on whatever location
                    // the task returns, which can be null when none is cached.
                    lastLocation.addOnSuccessListener(ListenerExecutors.MAIN_THREAD) { EventReporter.reportSosEvent(it) }
                    // If the location lookup fails, the SOS event is still sent, just without a
                    // location.
                    lastLocation.addOnFailureListener { AppLogger.h("Failed to get latest location $it"); EventReporter.reportSosEvent(null) }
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
            // The error reporter is created on first use before INSUFFICIENT_LICENSE is reported.
            reporter!!.report(ErrorCode.INSUFFICIENT_LICENSE)
        }
    }
}
