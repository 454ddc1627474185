/*
 * Routes Android broadcasts to one owner, chosen by kind when the receiver is built: a
 * SystemEventMonitor, a Firebase Messaging SyncTask, a zzhw, a WorkManager constraint tracker, or
 * a ModeWatcher. The no-argument constructor sets kind 1 with no target, and the zzhw constructor
 * sets kind 2. onReceive casts target to the type its kind expects, so a mismatched pairing fails
 * with ClassCastException.
 */
package app.car

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import com.google.android.gms.internal.measurement.zzrl
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch
import com.google.android.gms.measurement.internal.zzbj
import com.google.android.gms.measurement.internal.zzhw
import com.google.firebase.messaging.SyncTask
import com.google.android.gms.measurement.internal.zzt
import ui.ModeWatcher
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.constraints.trackers.BatteryChargingTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker
import androidx.work.Logger

// One receiver shared by several components; kind selects which one handles the broadcast.
class SharedBroadcastReceiver : BroadcastReceiver {
    val kind: Int
    /**
     * Mutable because the sync branch drops it after unregistering; null then means the sync has
     * already been started.
     */
    var target: Any?

    constructor() : super() {
        // Kind 1 with a null target does nothing on receive until a SyncTask is assigned.
        kind = 1
        target = null
    }

    constructor(kind: Int, target: Any?) : super() {
        this.kind = kind
        this.target = target
    }

    constructor(service: zzhw) : super() {
        kind = 2
        target = service
    }

    /**
     * Listens for connectivity changes; target must be a SyncTask here.
     */
    fun register() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        // Registration uses the application context of the task's FirebaseMessaging, the same
        // context kind 1 later unregisters from.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        ((target as SyncTask).firebaseMessaging as FirebaseMessaging).applicationContext.registerReceiver(this, filter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any kind outside 0 to 3 goes to the ModeWatcher, which never sees the intent.
        when (kind) {
            0 -> {
                val monitor = target as SystemEventMonitor
                // Kind 0 does no work on the receiving thread; it launches SystemEventTask kind 2
                // in the monitor's scope.
                monitor.scope.launch(block = SystemEventTask(monitor, 2))
            }
            1 -> {
                val task = target as SyncTask?
                if (task != null && task.isDeviceConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    val syncTask = target as SyncTask
                    syncTask.firebaseMessaging.enqueueTaskWithDelaySeconds(syncTask, 0L)
                    ((target as SyncTask).firebaseMessaging as FirebaseMessaging).applicationContext.unregisterReceiver(this)
                    target = null
                }
            }
            2 -> {
                val service = target as zzhw
                // A null intent, a null action and any action other than TRIGGERS_AVAILABLE each
                // only write a log message through service.zzj(); none of them schedules work.
                if (intent == null) {
                    val logger = service.zzj()
                    zzhw.zza(logger)
                    logger.zzu().zza("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = service.zzj()
                        zzhw.zza(logger)
                        logger.zzu().zza("App receiver called with null action")
                    } else if (action != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        val logger = service.zzj()
                        zzhw.zza(logger)
                        logger.zzu().zza("App receiver called with unknown action")
                    } else {
                        zzrl.zza()
                        // Work is scheduled only when the check on zzbj.zzch passes; otherwise the
                        // broadcast is dropped without a log.
                        if (service.zzf().zzf(null, zzbj.zzch)) {
                            val logger = service.zzj()
                            zzhw.zza(logger)
                            logger.zzp().zza("App receiver notified triggers are available")
                            val scheduler = service.zzl()
                            zzhw.zza(scheduler)
                            // A zzt bound to the service is handed to the object returned by
                            // service.zzl().
                            val task = zzt(service)
                            task.zza = service
                            scheduler.zzb(task)
                        }
                    }
                }
            }
            3 -> {
                val tracker = target as BroadcastReceiverConstraintTracker<Boolean>
                // Tracker broadcasts need a non-null intent, since a null one throws here; intents
                // with a null action are ignored below.
                val receivedIntent = intent!!
                // tracker.kind selects the reading: 0 for battery charging, 1 for battery not low,
                // any other value for storage not low, as the log tags show.
                when (tracker.kind) {
                    0 -> {
                        val action = receivedIntent.action
                        if (action != null) {
                            Logger.get().debug(Logger.tagWithPrefix("BatteryChrgTracker"), "Received $action")
                            // Power connected and CHARGING both set true, while power disconnected
                            // and DISCHARGING both set false; other actions are logged and leave
                            // the state alone.
                            when (action) {
                                "android.intent.action.ACTION_POWER_DISCONNECTED" -> tracker.setState(false)
                                "android.os.action.DISCHARGING" -> tracker.setState(false)
                                "android.os.action.CHARGING" -> tracker.setState(true)
                                "android.intent.action.ACTION_POWER_CONNECTED" -> tracker.setState(true)
                            }
                        }
                    }
                    1 -> {
                        if (receivedIntent.action != null) {
                            Logger.get().debug(Logger.tagWithPrefix("BatteryNotLowTracker"), "Received ${receivedIntent.action}")
                            // Only BATTERY_OKAY and BATTERY_LOW change the state; other actions
                            // are logged and dropped.
                            when (receivedIntent.action) {
                                "android.intent.action.BATTERY_OKAY" -> tracker.setState(true)
                                "android.intent.action.BATTERY_LOW" -> tracker.setState(false)
                            }
                        }
                    }
                    else -> {
                        if (receivedIntent.action != null) {
                            Logger.get().debug(Logger.tagWithPrefix("StorageNotLowTracker"), "Received ${receivedIntent.action}")
                            // Only DEVICE_STORAGE_OK and DEVICE_STORAGE_LOW change the state;
                            // other actions are logged and dropped.
                            when (receivedIntent.action) {
                                "android.intent.action.DEVICE_STORAGE_OK" -> tracker.setState(true)
                                "android.intent.action.DEVICE_STORAGE_LOW" -> tracker.setState(false)
                            }
                        }
                    }
                }
            }
            else -> (target as ModeWatcher).onChange()
        }
    }
}
