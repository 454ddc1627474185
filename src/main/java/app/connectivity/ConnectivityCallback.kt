package app.connectivity

import android.net.ConnectivityManager
import android.net.Network
import app.network.NetworkStateReporter

/**
 * The default-network callback of NetworkStateReporter (kind 1): keeps its networkState and reports
 * each change as a device status event.
 */
class ConnectivityCallback(val kind: Int, private val owner: NetworkStateReporter) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = changed()

    override fun onLost(network: Network) = changed()

    private fun changed() {
        val connected = owner.hasInternetCapability()
        owner.networkState.value = connected
        owner.reportNetworkState(connected)
    }
}
