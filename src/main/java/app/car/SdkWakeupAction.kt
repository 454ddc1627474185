/*
 * Brings the SDK back up from a stored SDKConfig. It rebuilds settings from the key, secret and
 * endpoint, and if the settings cache then reports it is not configured, it reports
 * INVALID_SDK_CONFIGURATION and returns. Otherwise it initializes the SDK and fires the license
 * callback. It then optionally publishes a log-book event and rewrites the stored Bluetooth device
 * list. Last, it reconciles the Bluetooth flag with granted permissions and reapplies context and
 * speed threshold from the config and preferences.
 */
package app.car

import app.car.SdkCore as SdkClient
import logging.Log2
import app.logging.ErrorReporter
import app.permissions.PermissionChecker as PermissionsManager
import com.google.gson.JsonObject as EventContext
import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import logbook.LogBookEvent
import trip.model.EventSource

suspend fun SdkWakeupAction(config: SDKConfig, sdkInitialized: Ref.BooleanRef, appLifecycleObserver: AppLifecycleObserver
) {

        val sdk = SdkClient.instance
        val API_KEY = config.apiKey
        val API_SECRET = config.apiSecret
        val API_ENDPOINT = config.apiEndpoint
        // Read once here, so the license callback gets the value from entry even if the ref
        // changes later.
        val SDK_INITIALIZED = sdkInitialized.element
        val context = SdkServiceManager.getContext()
        // Runs only on API 30 (Android 11) and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            SdkSettings.reportProcessExitInfo(context)
        }
        // The endpoint fills both the third and fourth parameters.
        val dataModel = SdkSettings.settingsCache().createConfig(
            API_KEY,
            API_SECRET,
            API_ENDPOINT,
            API_ENDPOINT,
            SdkClient.getEmergencyEventProps(),
        )

        val isConfigurationValid = SdkSettings.settingsCache().isConfigured()

        if (!isConfigurationValid) {
            Log2.e(SdkClient.TAG, "Corrupted SDK configuration, won't initialize SDK.")
            // Double-checked creation: the second null test inside ErrorReporter.lock stops two
            // threads that both saw null from each creating a reporter.
            if (ErrorReporter.instance == null) {
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            val errorReport = ErrorReporter.instance!!
            errorReport.report(ErrorCode.INVALID_SDK_CONFIGURATION)
            Log2.d("ContosoKit-AppLifecycleObserver", "SDK wakeup failed.")
            // Returning here skips initWithConfig and every preference, Bluetooth and context step
            // below.
            return
        }
        sdk.initWithConfig(dataModel)
        sdk.licenseCallback.invoke(LicenseState.Valid, SDK_INITIALIZED)

        val prefs = SecurePrefs.prefs
        // Defaults to false when never stored, and is written back unchanged below.
        val latestLocation = prefs.getBoolean("latestLocation", false)
        if(!SdkClient.failsPreCheck()) {
            val editor = prefs.edit()
            editor.putBoolean("latestLocation", latestLocation)
            editor.apply()
            // The flag picks the event code: 21 when true, 22 when false.
            val code = if (latestLocation) 21 else 22
            val payload = EventContext()
            val source = EventSource.MiridexMobileSDK
            val timestamp = System.currentTimeMillis()
            val userId = SdkClient.getUserId()
            LogBookEvent(code).apply {
                this.source = source
                this.eventType = 2
                this.payload = payload
                // userId is assigned only when getUserId returns non-null, so otherwise the event
                // keeps its own value.
                userId?.also { this.userId = it }
                this.timestamp = timestamp
            }.publishWithLocation()
        }

        val combine: List<String> =
            SecurePrefs.loadBluetoothDevices()
        val json = SecurePrefs.json
        // Stored as a JSON array of strings, so devices A and B become ["A","B"] and an empty list
        // becomes [].
        val bluetoothDevices: String = json.encodeToString(ListSerializer(String.serializer()), combine)
        val editor = prefs.edit()
        editor.putString("bluetoothDevices", bluetoothDevices)
        editor.apply()

        //call the code below only if bluetooth is true using shared preferences
        if (prefs.getBoolean("bluetooth", false)) {
            // Inside this branch the flag is true, so the granted path stores true again.
            val isBluetoothEnabled = prefs.getBoolean("bluetooth", false)
            // Get instance of PermissionsManager
            val checkPermission = PermissionsManager.getInstance()

            //check permissions
            val bluetoothPermission: Boolean = if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) checkPermission.hasPermission(
                "android.permission.BLUETOOTH"
            ) else true
            val bluetoothAdminPermission: Boolean =
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.R) checkPermission.hasPermission(
                    "android.permission.BLUETOOTH_ADMIN"
                ) else true
            val bluetoothScanPermission: Boolean =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) checkPermission.hasPermission(
                    "android.permission.BLUETOOTH_SCAN"
                ) else true
            // check bluetooth connect permission for android 12 and above
            val bluetoothConnectPermission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) checkPermission.hasPermission(
                "android.permission.BLUETOOTH_CONNECT"
            ) else true
            Log2.d(
                "PermissionsManager",
                "BluetoothPermission: $bluetoothPermission bluetoothAdminPermission: $bluetoothAdminPermission bluetoothScanPermission: $bluetoothScanPermission bluetoothConnectPermission: $bluetoothConnectPermission"
            )
            // BLUETOOTH and BLUETOOTH_ADMIN are checked only up to API 30, and BLUETOOTH_SCAN and
            // BLUETOOTH_CONNECT only from API 31. The rest count as granted, so each device checks
            // exactly two; on API 33 those are SCAN and CONNECT.
            if (bluetoothPermission && bluetoothAdminPermission && bluetoothScanPermission && bluetoothConnectPermission) {
                Log2.d(SdkClient.TAG, "Setting bluetooth enabled to $isBluetoothEnabled")
                val bluetoothEditor = prefs.edit()
                bluetoothEditor.putBoolean("bluetooth", isBluetoothEnabled)
                bluetoothEditor.apply()
                val bluetoothListener = BluetoothHeadsetReceiver.instance
                SdkSettings.locationMonitor.setActive(isBluetoothEnabled)
            } else {
                // Missing permissions turn the monitor off and clear the stored flag, so later
                // wakeups skip this block until the flag is set again.
                // BLUETOOTH_PERMISSION_NOT_GRANTED is reported after that.
                Log2.e(SdkClient.TAG, "Bluetooth permissions not granted")
                val bluetoothListener = BluetoothHeadsetReceiver.instance
                SdkSettings.locationMonitor.setActive(false)
                val bluetoothEditor = prefs.edit()
                bluetoothEditor.putBoolean("bluetooth", false)
                bluetoothEditor.apply()
                ErrorReporter.getInstance().report(ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED)
            }
        }

        Log2.d("ContosoKit-AppLifecycleObserver", "LatestLocation ${prefs.getBoolean("latestLocation", false)}")

        Log2.d("ContosoKit-AppLifecycleObserver", "Bluetooth Devices ${SecurePrefs.loadBluetoothDevices()}")

        Log2.d(
            "ContosoKit-AppLifecycleObserver",
            "isBluetoothEnabled ${prefs.getBoolean("bluetooth", false)}"
        )

        // Only a "context" entry in the config's props is applied. Without one, setContext is not
        // called.
        val prevContext = config.emergencyEventProps["context"]

        if (prevContext != null) {
            Log2.d(
                "ContosoKit-AppLifecycleObserver",
                "Set context $prevContext"
            )
            SdkClient.setContext(prevContext)
        }

        // A missing threshold reads as 0f. The Float is widened to Double, so 12.5f gives 12.5,
        // and passed in meters.
        SdkClient.setSpeedThreshold(prefs.getFloat("speedThreshold", 0f).toDouble(), SpeedUnit.METERS)
        Log2.d("ContosoKit-AppLifecycleObserver", "Speed threshold ${prefs.getFloat("speedThreshold", 0f).toDouble()}")

        Log2.d("ContosoKit-AppLifecycleObserver", "Emergency event props ${SdkClient.getEmergencyEventProps()}")

}
