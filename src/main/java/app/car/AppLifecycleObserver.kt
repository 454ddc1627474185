/*
 * Wakes up the SDK when the app process is created and keeps foreground and permission state in
 * step with the app lifecycle. onCreate checks a chain of preconditions (stored config, user id,
 * granted consent, valid license), records the current permission flags, then launches the wakeup
 * on an IO coroutine with a shared autoStart flag. onStart registers the faster trip start reason
 * with the device monitor. onResume compares fresh permission results with the stored flags and
 * restarts activity transitions or the location tracker only when a permission has just been
 * granted. The two permission fields are the state these callbacks share.
 */
package app.car

import app.car.SdkSettings as SdkRuntime
import app.car.SecurePrefs as SdkConfigStore
import android.os.Build
import app.activity.ActivityRecognitionManager
import app.activity.ActivityTransitionTask
import app.geofence.GeofenceManager as LocationTracker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.license.LicenseManager
import app.permissions.PermissionChecker
import logging.Log2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Last seen activity recognition result; onCreate seeds it and onResume uses it to detect a
     * false-to-true change.
     */
    var activityPermissionGranted = false
    /**
     * Last seen combined foreground and background location result, seeded and compared the same
     * way as activityPermissionGranted.
     */
    var locationPermissionGranted = false
    /**
     * Scope on the IO dispatcher with no parent job; no lifecycle callback here cancels the
     * coroutines launched in it.
     */
    val scope = CoroutineScope(Dispatchers.IO)

    override fun onCreate(owner: LifecycleOwner) {
        val config = SdkConfigStore.loadSdkConfig()
        if (config == null) {
            Log2.debug(TAG, "SDK configuration doesn't exist, won't wakeup SDK.")
            return
        }

        val userId = SdkCore.getUserId()
        if (userId == null) {
            Log2.debug(TAG, "userId is null, won't wakeup SDK.")
            return
        }

        // Only the exact stored string granted counts; a missing key reads as null and stops the
        // wakeup.
        val consentGranted = SdkConfigStore.prefs.getString("consent", null) == "granted"
        if (!consentGranted) {
            Log2.debug(TAG, "No consent, won't wakeup SDK.")
            return
        }

        if (!LicenseManager.getInstance().isValid()) {
            Log2.debug(TAG, "No valid license, won't wakeup SDK.")
            return
        }

        // Shared with the wakeup coroutine, which reads whether to auto start.
        val autoStart = Ref.BooleanRef()
        autoStart.element = true
        val state = SdkConfigStore.loadSdkState()
        // Any other state still wakes the SDK, only with autoStart set to false.
        if (state != SdkState.SmartTripDetection) {
            autoStart.element = false
            Log2.debug(
                TAG,
                "SDK State $state is not smart trip detection, won't start automatically.",
            )
        }

        PermissionChecker.getInstance()
        val missingPermissions = PermissionChecker.missingPermissions()
        // Missing permissions are only logged, and only when auto start is planned; they never
        // stop the wakeup.
        if (autoStart.element && missingPermissions.isNotEmpty()) {
            Log2.warn(TAG, "Missing permissions $missingPermissions")
        }

        PermissionChecker.getInstance()
        // Below Android 10, activity recognition has no runtime permission, so it counts as
        // granted.
        activityPermissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionChecker.isGranted("android.permission.ACTIVITY_RECOGNITION")
        } else {
            true
        }

        PermissionChecker.getInstance()
        // Location counts as granted only when both the location and the background location
        // permission are held.
        locationPermissionGranted = if (PermissionChecker.hasLocationPermission()) {
            PermissionChecker.getInstance()
            PermissionChecker.hasBackgroundLocationPermission()
        } else {
            false
        }

        if (autoStart.element) {
            Log2.debug(TAG, "Wakeup Acme Mobile SDK in smart trip detection mode.")
        } else {
            Log2.debug(TAG, "Wakeup Acme Mobile SDK but won't do autostart.")
        }

        // The wakeup runs off the main thread and receives the Ref itself rather than its value,
        // so it reads whatever autoStart.element holds when it runs.
        scope.launch { SdkWakeupAction(config, autoStart, this@AppLifecycleObserver) }
    }

    override fun onStart(owner: LifecycleOwner) {
        Log2.debug(TAG, "Application entered foreground.")
        val state = SdkConfigStore.loadSdkState()
        // Outside smart trip detection onStart only logs; the permission check and the foreground
        // reason are both skipped.
        if (state != SdkState.SmartTripDetection) {
            Log2.debug(
                TAG,
                "SDK State $state is not smart trip detection, won't start foreground.",
            )
            return
        }

        PermissionChecker.getInstance()
        val missingPermissions = PermissionChecker.missingPermissions()
        if (missingPermissions.isNotEmpty()) {
            Log2.warn(TAG, "Missing permissions $missingPermissions")
        }

        if (SdkCore.useFasterTripStart()) {
            Log2.debug(TAG, "App entered foreground, ensure foreground service is up.")
            // Registers fasterTripStart as a foreground reason with the device monitor, matching
            // the log line above.
            SdkRuntime.getDeviceMonitor().addForegroundReason(SdkRuntime.fasterTripStart)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Keeps the permission flags; the restart of trip detection on a newly granted permission is in
     * AppLifecycleObserver.2.kt, out of the build with the trip detection.
     */
    override fun onResume(owner: LifecycleOwner) {
        // Outside smart trip detection the stored flags are not updated, so a permission granted
        // then counts as new on the first resume in smart trip detection.
        if (SdkConfigStore.loadSdkState() != SdkState.SmartTripDetection) {
            return
        }

        PermissionChecker.getInstance()
        val activityGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionChecker.isGranted("android.permission.ACTIVITY_RECOGNITION")
        } else {
            true
        }
        // Transitions are requested again only on a false-to-true change; for example, false
        // stored and true now runs the task once, while true on two resumes in a row does nothing.
        if (!activityPermissionGranted && activityGranted) {
            val manager = ActivityRecognitionManager.get()
            ActivityTransitionTask(manager, 1).invoke()
        }
        // The flag also updates when a permission is revoked, so granting it again later triggers
        // the restart again.
        activityPermissionGranted = activityGranted

        PermissionChecker.getInstance()
        val locationGranted = if (PermissionChecker.hasLocationPermission()) {
            PermissionChecker.getInstance()
            PermissionChecker.hasBackgroundLocationPermission()
        } else {
            false
        }
        if (!locationPermissionGranted && locationGranted) {
            // Creates the shared tracker under its lock if needed, then refreshes it because
            // location access has just been granted.
            if (LocationTracker.instance == null) {
                synchronized(LocationTracker.lock) {
                    if (LocationTracker.instance == null) {
                        LocationTracker.instance = LocationTracker()
                    }
                }
            }
            LocationTracker.instance!!.refresh()
        }
        locationPermissionGranted = locationGranted
    }

    private companion object {
        const val TAG = "AcmeSDK-AppLifecycleObserver"
    }
}
