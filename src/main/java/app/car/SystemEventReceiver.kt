/*
 * Routes system broadcasts by the fixed [kind] given at construction. Kinds 0 to 4 make sure the
 * ActivityStateTracker singleton exists and then pass it a status code. Kinds 3 and 4 first update
 * the smart-trip flag when a trip is active. Kinds 5 and 6 pass a fixed power mode, and any other
 * kind reads the current power-save state.
 */
package app.car

import app.car.SdkCore as TripSdk
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import logging.Log2 as SdkLog

// Forwards system broadcasts to the device status tracker or the power mode handling, depending on [kind].
class SystemEventReceiver(
    val kind: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                // This is double-checked creation. The unlocked check skips the lock once the
                // instance exists, and the locked re-check keeps two receivers that race here from
                // each creating an instance.
                if (ActivityStateTracker.instance == null) {
                    synchronized(ActivityStateTracker.lock) {
                        if (ActivityStateTracker.instance == null) ActivityStateTracker.instance = ActivityStateTracker()
                    }
                }
                // Kinds 0 to 4 differ only in the first argument (1, 7, 8, 4, 3). Every kind
                // passes false and true for the other two.
                ActivityStateTracker.buildDeviceStatus(1, false, true)
            }
            1 -> {
                if (ActivityStateTracker.instance == null) {
                    synchronized(ActivityStateTracker.lock) {
                        if (ActivityStateTracker.instance == null) ActivityStateTracker.instance = ActivityStateTracker()
                    }
                }
                ActivityStateTracker.buildDeviceStatus(7, false, true)
            }
            2 -> {
                if (ActivityStateTracker.instance == null) {
                    synchronized(ActivityStateTracker.lock) {
                        if (ActivityStateTracker.instance == null) ActivityStateTracker.instance = ActivityStateTracker()
                    }
                }
                ActivityStateTracker.buildDeviceStatus(8, false, true)
            }
            3 -> {
                // Kind 3 clears smartTripPending and kind 4 sets it, but only while
                // getActiveTrip() returns a trip. With no active trip the flag is left as it is.
                if (TripSdk.instance.getActiveTrip() != null) { SdkSettings.getDeviceMonitor().smartTripPending = false }
                if (ActivityStateTracker.instance == null) {
                    synchronized(ActivityStateTracker.lock) {
                        if (ActivityStateTracker.instance == null) ActivityStateTracker.instance = ActivityStateTracker()
                    }
                }
                ActivityStateTracker.buildDeviceStatus(4, false, true)
            }
            4 -> {
                if (TripSdk.instance.getActiveTrip() != null) { SdkSettings.getDeviceMonitor().smartTripPending = true }
                if (ActivityStateTracker.instance == null) {
                    synchronized(ActivityStateTracker.lock) {
                        if (ActivityStateTracker.instance == null) ActivityStateTracker.instance = ActivityStateTracker()
                    }
                }
                ActivityStateTracker.buildDeviceStatus(3, false, true)
            }
            // Kinds 5 and 6 both report power saving as off. They differ only in the second
            // argument, true versus false.
            5 -> { TripSdk.instance.emitPowerMode(false, true) }
            6 -> { TripSdk.instance.emitPowerMode(false, false) }
            else -> { val manager = context.getSystemService(Context.POWER_SERVICE) as PowerManager; SdkLog.debug(ReceiverTags.TAG, "Battery saving mode changed ${manager.isPowerSaveMode}"); TripSdk.instance.emitPowerMode(manager.isPowerSaveMode, null) }
        }
    }
}
