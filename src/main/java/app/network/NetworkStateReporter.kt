/*
 * Reads whether the active network has internet capability and reports the state as a device
 * status event tied to the active trip. networkState starts from the capability read at
 * construction, and networkCallback is given this instance. reportNetworkState builds a status
 * through ActivityStateTracker, attaches transport details and dispatches it through
 * EventReporter. A shared instance is created lazily by getInstance.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import app.car.ActivityStateTracker
import app.car.SdkServiceManager
import app.car.SdkCore as MiridexSdk
import app.connectivity.ConnectivityCallback
import app.events3.EventReporter
import logging.Log2
import kotlinx.coroutines.flow.MutableStateFlow

class NetworkStateReporter {

    val connectivityManager = SdkServiceManager.getContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Must stay after connectivityManager, since hasInternetCapability reads it during
     * construction.
     */
    val networkState = MutableStateFlow(hasInternetCapability())

    val networkCallback = ConnectivityCallback(1, this)

    fun hasInternetCapability(): Boolean {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        // No active network or null capabilities count as no internet.
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    fun reportNetworkState(hasInternetCapability: Boolean) {
        val trip = MiridexSdk.instance.getActiveTrip()
        val tripId = trip?.key
        // Without an active trip nothing is sent.
        if (tripId == null) {
            Log2.log("c", "No active trip, won't trigger network state device status event.")
            return
        }

        // Device status type: 9 with internet, 10 without
        val status = if (hasInternetCapability) 9 else 10
        Log2.log("c", "Network connection state: $status")
        // Creates the shared tracker once, rechecking under its lock so concurrent callers don't
        // build two.
        if (ActivityStateTracker.instance == null) {
            synchronized(ActivityStateTracker.lock) {
                if (ActivityStateTracker.instance == null) {
                    ActivityStateTracker.instance = ActivityStateTracker()
                }
            }
        }
        val deviceStatus = ActivityStateTracker.buildDeviceStatus(status, true, false)

        if (deviceStatus != null) {
            deviceStatus.sessionId = tripId
            val state: MutableMap<String, Any?> = mutableMapOf()
            state["internetCapability"] = hasInternetCapability
            // The network is read again here, so transport fields reflect reporting time and may
            // disagree with the passed flag.
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                val hasWifi = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                state["wifi"] = hasWifi ?: false

                val hasCellular = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                state["cellular"] = hasCellular ?: false

                // SSID and BSSID keys are present only on Wi-Fi.
                if (hasWifi == true) {
                    val wifiManager = SdkServiceManager.getContext()
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager

                    val wifiInfo = wifiManager.connectionInfo

                    state["ssid"] = wifiInfo.ssid
                    state["bssid"] = wifiInfo.bssid
                }
            } else {
                state["wifi"] = false
                state["cellular"] = false
            }
            deviceStatus.extras = state as MutableMap<Any, Any>

            EventReporter.getInstance()
            EventReporter.dispatchEvent(deviceStatus)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: NetworkStateReporter? = null

        val lock = Any()

        fun getInstance(): NetworkStateReporter =
            instance ?: synchronized(lock) {
                instance ?: NetworkStateReporter().also { instance = it }
            }
    }
}
