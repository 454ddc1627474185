/*
 * Takes a one-time snapshot of battery and charging state, plus the tracker's foreground flag,
 * when constructed. The values are never refreshed afterwards.
 */
package device.status

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.car.SdkServiceManager
import app.car.ActivityStateTracker as SyncScheduler
import logging.Log2

class DeviceStatus(val apiLevel: Int) {
    var enabled = false
    // Whether charging.
    var charging = false
    // How the device is charging.
    var usbPlugged = false
    var acPlugged = false
    // Battery value respect to the maximum.
    var batteryLevel = 0

    init {
        // Get battery status.
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // With a null receiver, Android registers nothing and just returns the last sticky battery
        // intent. This may be null.
        val batteryStatus = SdkServiceManager.getContext().registerReceiver(null, filter)
        // On null, every field keeps its default: false for the flags and 0 for the level.
        if (batteryStatus == null) {
            Log2.log("DeviceStatus", "Cannot get battery status");
        } else {
            // Update battery status.
            if (SyncScheduler.instance == null) {
                // Double-checked creation under the tracker's lock ensures only one instance is
                // made if several threads get here together.
                synchronized(SyncScheduler.lock) {
                    if (SyncScheduler.instance == null) {
                        SyncScheduler.instance = SyncScheduler()
                    }
                }
            }
            val scheduler = SyncScheduler.instance!!
            enabled = scheduler.isForeground
            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // A full battery counts as charging as well.
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            val chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            usbPlugged = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
            acPlugged = chargePlug == BatteryManager.BATTERY_PLUGGED_AC
            // The raw EXTRA_LEVEL value is stored without dividing by EXTRA_SCALE. It is -1 if the
            // extra is missing.
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            batteryLevel = level
        }
    }
}
