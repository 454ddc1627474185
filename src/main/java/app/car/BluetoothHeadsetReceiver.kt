/*
 * Tracks Bluetooth headset connections for the SDK. setActive(true) emits the names of bonded
 * devices, asks for a headset profile proxy for profileListener and registers this receiver for
 * headset connection-state broadcasts; setActive(false) unregisters it. The registered flag is the
 * shared state that keeps register and unregister calls paired. onReceive reports connections to
 * the SDK core. On a disconnect it may trigger a possible trip end before notifying delegates.
 */
package app.car

import app.car.SecurePrefs as SdkConfigStore
import app.car.SdkSettings as SdkRuntime
import app.car.SdkCore as MiridexSdk
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import logging.Log2

class BluetoothHeadsetReceiver : BroadcastReceiver() {
  /**
   * Holds the value returned by registerReceiver.
   */
  var headsetIntent: Intent? = null
  /**
   * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
   * registered; it is set only after a register call has returned.
   */
  private var registered = false
  /**
   * Receives the headset proxy asynchronously once getProfileProxy connects; the same listener
   * instance is reused on every enable.
   */
  val profileListener = BluetoothHeadsetListener()

  fun setActive(enable: Boolean) {
    when (enable) {
      true -> {
        // Unregistering first means enabling twice leaves a single registration; if Bluetooth
        // turns out to be off below, the receiver stays unregistered and registered stays false.
        if (registered) {
          SdkServiceManager.getContext().unregisterReceiver(this)
          registered = false
          headsetIntent = null
        }
        val context = SdkServiceManager.getContext()
        val bluetoothManager = context.getSystemService("bluetooth") as BluetoothManager?
        if (bluetoothManager != null) {
          val adapter = bluetoothManager.adapter
          if (adapter.isEnabled) {
            val bm = SdkServiceManager.getContext().getSystemService("bluetooth") as BluetoothManager?
            if (bm != null) {
              val bluetoothAdapter = bm.adapter
              if (bluetoothAdapter != null) {
                if (!bluetoothAdapter.isEnabled) {
                  Log2.error("A", "Scanning of audio devices failed, bluetooth is not enabled")
                } else {
                  // Bonded device names are pushed to eventChannel each time this is enabled.
                  val devices = bluetoothAdapter.bondedDevices.map { it.name }
                  val z = MiridexSdk.instance
                  z.eventChannel.tryEmit(devices.toList())
                  devices.toList()
                }
              }
            }
            adapter.getProfileProxy(
              context,
              profileListener,
              BluetoothProfile.HEADSET
            )
            val headsetFilter = IntentFilter()
            headsetFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
            // On API 33 and later the receiver is registered as not exported, so other apps cannot
            // send it broadcasts; the system's headset broadcasts still arrive.
            headsetIntent = if (Build.VERSION.SDK_INT >= 33) ContextCompat.registerReceiver(context, this, headsetFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            else context.registerReceiver(this, headsetFilter)
            registered = true
          }
        }
      }
      false -> {
        if (registered) {
          SdkServiceManager.getContext().unregisterReceiver(this)
          registered = false
          headsetIntent = null
        }
      }
    }
  }

  override fun onReceive(context: Context, intent: Intent) {
    var bluetoothDevice: BluetoothDevice? = null
    if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED" == intent.action) {
      bluetoothDevice =
        if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice::class.java)
        else intent.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
      if (bluetoothDevice != null) {
        // A missing extra yields -1, which, like the connecting and disconnecting states, matches
        // neither branch below, so such a broadcast is ignored.
        val state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1)
        Log2.debug("A", "onReceive, state: $state, device ${bluetoothDevice}")
        if (state != BluetoothProfile.STATE_DISCONNECTED) {
          if (state != BluetoothProfile.STATE_CONNECTED) {
            return
          }
          val z = MiridexSdk.instance
          val id: String = bluetoothDevice.address
          // A null device name becomes an empty string before being passed on.
          val name: String = bluetoothDevice.name ?: ""
          z.onBluetoothAudioConnected(id, name)
          return
        }
        val z = MiridexSdk.instance
        val id: String = bluetoothDevice.address
        val name: String = bluetoothDevice.name ?: ""
        val s = MiridexSdk.TAG
        Log2.debug(s, "Bluetooth audio device disconnected, (id=" + id + ", name " + name + ")")
        // A disconnect counts as a possible trip end only when the device name is in the stored
        // Bluetooth device list while a trip state is active.
        val isBluetoothSmartTripDevice =
          (SdkConfigStore.loadBluetoothDevices().contains(name)) && SdkRuntime.isTripStateActive()
        if (isBluetoothSmartTripDevice) {
          Log2.debug(s, "Possible Trip End from bluetooth audio device: ".plus(name))
          SmartTripTrigger.triggerSmartTripFromLocation(32)
        }
        // Delegates are notified of every disconnect, whether or not the smart-trip check above
        // fired.
        z.notifyDelegates(DatabaseMigration(0, id, name))
      }
    }
  }

  companion object {
    @Volatile
    var instance: BluetoothHeadsetReceiver? = null
    val lock = Any()
  }
}
