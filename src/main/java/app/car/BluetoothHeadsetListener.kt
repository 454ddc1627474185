/*
 * Handles the Bluetooth profile connection callback. When the proxy is for the headset profile, it
 * reports each connected headset to SdkCore with its address and its name, using an empty name
 * when none is known. It then closes the proxy through the adapter, so the proxy is not kept after
 * this report.
 */
package app.car

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import logging.Log2

class BluetoothHeadsetListener: BluetoothProfile.ServiceListener  {
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
        val ctx = SdkServiceManager.getContext()
        Log2.debug("A", "Bluetooth Service state connected: $profile")
        if (profile == BluetoothProfile.HEADSET) {
            val headsets = (proxy as BluetoothHeadset).connectedDevices
            Log2.debug("A", "Connected devices $headsets")
            for (headset in headsets){
                SdkCore.instance.onBluetoothAudioConnected(headset.address, headset.name ?: "")
            }
        } else {
            Log2.debug("A", "Not a headset $profile")
        }
        // Closing happens only after the devices have been read. When no BluetoothManager is
        // returned, the proxy is left open.
        val btMan = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
        if (btMan != null) {
            val btAd: BluetoothAdapter = btMan.adapter
            btAd.closeProfileProxy(BluetoothProfile.HEADSET, proxy)
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        Log2.debug("A", "Bluetooth Service state disconnected: $profile")
    }
}
