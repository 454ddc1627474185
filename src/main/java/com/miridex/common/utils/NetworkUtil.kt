/*
 * Exposes whether the device has internet connectivity as a StateFlow. The flow is seeded from the
 * active network's capabilities. A default network callback then keeps it current, setting it to
 * true when a default network becomes available and false when it is lost.
 */
package com.miridex.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@SuppressLint("MissingPermission")
class NetworkUtil(val context: Context) {
    private val _hasConnectivityState = MutableStateFlow(false)
    val hasConnectivityState: StateFlow<Boolean>
        get() = _hasConnectivityState

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            _hasConnectivityState.value = true
        }

        override fun onLost(network: Network) {
            _hasConnectivityState.value = false
        }
    }

    /**
     * networkCallback is declared above this block, so it is already built when it is registered
     * here.
     */
    init {
        _hasConnectivityState.value = hasNetworkConnection()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun hasNetworkConnection(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
