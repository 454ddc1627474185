/*
 * A background worker runs two health checks in a fixed order and publishes each result as a
 * diagnostics event. The first check covers location and notification permissions, location
 * services and the app standby bucket. The second check looks for the accelerometer, gyroscope and
 * uncalibrated magnetometer. Each check begins at status 2 and sets status 3 as soon as any item
 * is missing. It records each missing item under its own key in a JSON payload, then stamps the
 * event with the user id and the current time and publishes it with location.
 */
package com.miridex.sfarasdk.healthchecks

import android.app.usage.UsageStatsManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.license.LicenseManager
import app.car.SdkCore
import app.car.SdkServiceManager
import logbook.LogBookEvent as DiagnosticsEvent
import com.google.gson.JsonObject as EventContext
import app.license.LicenseFeature
import logging.Log2
import trip.model.EventSource
import app.permissions.PermissionChecker
import app.sensor.events.LocationSensorController
import app.http2.LogTags
import app.util.ValueChecks as ValueUtils

internal class DefaultPeriodicHealthCheck(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Both checks run in one call, and the permission event is published before the sensor check
     * starts.
     */
    override fun doWork(): Result {
        // The license result is not used here
        LicenseManager.getInstance().hasFeature(LicenseFeature.SYSTEM_INTEGRITY_SERVICE)

        // Permissions health check; status is 2 when everything is available, 3 otherwise
        val permissionContext = EventContext()
        val permissionSource = EventSource.MiridexMobileSDK
        PermissionChecker.getInstance()
        var permissionStatus: Int
        // Status begins at 2 here. Each later failing check sets it to 3, and nothing sets it back
        // to 2, so one missing item is enough to report status 3.
        if (!PermissionChecker.hasPreciseLocation()) {
            permissionContext.addProperty("preciseLocation", 49)
            permissionStatus = 3
        } else {
            permissionStatus = 2
        }
        PermissionChecker.getInstance()
        if (!PermissionChecker.hasBackgroundLocationPermission()) {
            permissionContext.addProperty("backgroundLocation", 50)
            permissionStatus = 3
        }
        PermissionChecker.getInstance()
        val sdkInt = Build.VERSION.SDK_INT
        // Activity recognition is a runtime permission only from API 29, so older devices skip
        // this check.
        if (sdkInt >= 29 && !PermissionChecker.isGranted("android.permission.ACTIVITY_RECOGNITION")) {
            permissionContext.addProperty("activityDetection", 1)
            permissionStatus = 3
        }
        PermissionChecker.getInstance()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip this
        // check.
        if (sdkInt >= 33 && !PermissionChecker.isGranted("android.permission.POST_NOTIFICATIONS")) {
            permissionContext.addProperty("notifications", 51)
            permissionStatus = 3
        }
        // A false state means location services are off; the payload gets a text entry and the
        // status becomes 3.
        if (!(LocationSensorController.get().stateStore.invoke() as Boolean)) {
            if (!ValueUtils.isEmpty("Location services disabled")) {
                permissionContext.addProperty("locationServices", "Location services disabled")
            }
            permissionStatus = 3
        }
        // App standby buckets exist from API 28; on older devices the bucket fields are left out
        // of the payload.
        if (sdkInt >= 28) {
            val appStandbyBucket = (SdkServiceManager.getContext().getSystemService("usagestats") as UsageStatsManager).appStandbyBucket
            // Known bucket values get fixed descriptions. Any other value below 10 reads "Not
            // throttled (n)", so 5 gives "Not throttled (5)", and any other value, such as 50,
            // gets the unknown-bucket message.
            val description = when (appStandbyBucket) {
                10 -> "Not throttled; The app was used very recently, currently in use or likely to be used very soon."
                20 -> "The app was used recently and/or likely to be used in the next few hours."
                30 -> "The app was used in the last few days and/or likely to be used in the next few days."
                40 -> "The app has not be used for several days and/or is unlikely to be used for several days."
                45 -> "The app has not be used for several days, is unlikely to be used for several days, and has been misbehaving in some manner."
                else -> if (appStandbyBucket < 10) {
                    "Not throttled ($appStandbyBucket)"
                } else {
                    "Unknown stand by bucket value detected $appStandbyBucket"
                }
            }
            if (!ValueUtils.isEmpty(appStandbyBucket)) {
                permissionContext.addProperty("appStandByBucket", appStandbyBucket)
            }
            if (!ValueUtils.isEmpty(description)) {
                permissionContext.addProperty("appStandByBucketDescription", description)
            }
        }
        val currentTimeMillis = System.currentTimeMillis()
        // If no user id is set, "-" is used instead, so the permission event always carries a user
        // id.
        val userId = SdkCore.getUserId() ?: "-"
        val permissionEvent = DiagnosticsEvent(5)
        permissionEvent.source = permissionSource
        // This guard rejects statuses 0 and 1, but the code above only ever assigns 2 or 3, so it
        // does not throw here.
        if (permissionStatus == 0 || permissionStatus == 1) {
            throw IllegalArgumentException("Invalid value for Diagnostics event status: " + LogTags.typeName(permissionStatus))
        }
        // The computed status is stored as the event type, and the collected missing items become
        // its payload.
        permissionEvent.eventType = permissionStatus
        permissionEvent.payload = permissionContext
        permissionEvent.userId = userId
        permissionEvent.timestamp = currentTimeMillis
        permissionEvent.publishWithLocation()
        Log2.debug("PermissionsHealthCheck", "Permissions Health Check completed $permissionEvent")

        // Sensor health check
        val context = SdkServiceManager.getContext()
        val sensorContext = EventContext()
        val sensorSource = EventSource.MiridexMobileSDK
        // getDefaultSensor returns null when the device has no sensor of that type, and a null
        // marks that sensor as missing.
        val manager = context.getSystemService("sensor") as SensorManager
        val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        val magnetometer = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED)
        // The sensor status follows the same scheme as the permission status: 2 when all three
        // sensors exist, and 3 if any is absent.
        var sensorStatus = 2
        if (accelerometer == null) {
            if (!ValueUtils.isEmpty(30)) {
                sensorContext.addProperty("accelerometer", 30)
            }
            sensorStatus = 3
        }
        if (gyroscope == null) {
            if (!ValueUtils.isEmpty(30)) {
                sensorContext.addProperty("gyroscope", 30)
            }
            sensorStatus = 3
        }
        if (magnetometer == null) {
            if (!ValueUtils.isEmpty(30)) {
                sensorContext.addProperty("uncalibratedMagnetometer", 30)
            }
            sensorStatus = 3
        }
        // Unlike the permission event, there is no "-" fallback here, so without a user id the
        // event's userId is left unset.
        val sensorUserId = if (SdkCore.getUserId() != null) {
            SdkCore.getUserId()
        } else {
            null
        }
        val sensorTimeMillis = System.currentTimeMillis()
        val sensorEvent = DiagnosticsEvent(4)
        sensorEvent.source = sensorSource
        if (sensorStatus == 0 || sensorStatus == 1) {
            throw IllegalArgumentException("Invalid value for Diagnostics event status: " + LogTags.typeName(sensorStatus))
        }
        sensorEvent.eventType = sensorStatus
        sensorEvent.payload = sensorContext
        if (sensorUserId != null) {
            sensorEvent.userId = sensorUserId
        }
        sensorEvent.timestamp = sensorTimeMillis
        sensorEvent.publishWithLocation()
        Log2.debug("d", "Sensor Health Check completed $sensorEvent")
        // Success is returned whatever statuses were found, because problems are reported only
        // through the two published events.
        return Result.success()
    }
}
