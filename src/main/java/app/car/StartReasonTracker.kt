/*
 * Tracks the sets of reasons for which the SDK's foreground service and its sensors are started,
 * and informs SdkServiceManager when those sets change. Every add and remove takes the shared
 * companion lock, so changes from different threads are applied and reported one at a time. After
 * each real change, the sensor set is also published through a ReasonsHolder flow. The class also
 * holds activity and screen fields and a thread-safe set of EventHandler listeners.
 */
package app.car

import trip.model.DeviceOrientation as DeviceActivity
import logging.Log2
import app.reasons.ReasonsHolder
import app.trip2.EventHandler
import com.dalritec.sal.wrappers.SALDeviceActivityInfo

/**
 * The `StartReasonTracker` class is responsible for managing and tracking the different reasons
 * why the SDK's foreground service or its sensors may be started.
 */
class StartReasonTracker {

    var counter = 0
    var enabled = false
    val deviceActivityInfo = SALDeviceActivityInfo()
    var mode = 4
    val primaryMonitor = ServiceMonitor(1)
    val mSensorStartReason = ReasonsHolder(1)
    val secondaryMonitor = ServiceMonitor(0)
    var currentActivity: DeviceActivity = DeviceActivity.Unknown
    var previousActivity: DeviceActivity = currentActivity
    var screenOn = true
    var smartTripPending = false
    /** The confidence of the activity in [mode] (a detected activity type), 0 to 100. */
    var activityConfidence = 0
    val activityState = ReasonsHolder(0)
    /** The listeners a trip subscribed to the events the SDK processes (SmartTripManager). */
    val listeners = java.util.concurrent.CopyOnWriteArraySet<EventHandler>()

    /**
     * Adding the same listener twice keeps a single entry. Iteration sees a snapshot, so a change
     * made during a pass takes effect on the next one.
     */
    fun subscribe(listener: EventHandler) {
        listeners.add(listener)
    }

    fun unsubscribe(listener: EventHandler) {
        listeners.remove(listener)
    }
    @JvmField
    val sensorReasons = HashSet<StartReason>()
    @JvmField
    val foregroundReasons = HashSet<StartReason>()

    @Synchronized
    fun getForegroundReasons(): HashSet<StartReason> {
        // Returns a copy taken under the lock, so callers can iterate it without seeing later adds
        // or removes.
        return synchronized(lock) { HashSet(foregroundReasons) }
    }

    /**
     * Unlike sensor reasons, adding a foreground reason that is already present still calls
     * startBackgroundService.
     */
    fun addForegroundReason(reason: StartReason) {
        synchronized(lock) {
            foregroundReasons.add(reason)
            Log2.debug(TAG, "Added foreground service start reason $reason, content: $foregroundReasons")

            SdkServiceManager.getInstance()
            SdkServiceManager.startBackgroundService()
        }
    }

    /**
     * assumeIdleWhenNoActions is passed unchanged to stopForegroundServiceIfIdle, which decides
     * whether to stop.
     */
    fun removeForegroundReason(reason: StartReason, assumeIdleWhenNoActions: Boolean) {
        synchronized(lock) {
            foregroundReasons.remove(reason)
            Log2.debug(TAG, "Removing foreground service start reason $reason, content: $foregroundReasons")

            SdkServiceManager.getInstance()
            SdkServiceManager.stopForegroundServiceIfIdle(assumeIdleWhenNoActions)
        }
    }

    /**
     * Only a new reason calls handleSensorStart and republishes the set. A duplicate only logs, so
     * handleSensorStart runs once per distinct reason until that reason is removed.
     */
    fun addSensorReason(reason: StartReason) {
        synchronized(lock) {
            val added = sensorReasons.add(reason)
            if (added) {
                val size = sensorReasons.size
                Log2.debug(TAG, "Added sensor start reason $reason size now $size")

                SdkServiceManager.getInstance()
                SdkServiceManager.handleSensorStart(reason)
                mSensorStartReason.flow.value = sensorReasons
            } else {
                Log2.debug(TAG, "Sensor start reason already exist $reason")
            }
        }
    }

    /**
     * Removing an absent reason only logs, so this method never calls handleSensorStop for a
     * reason that is not in the set.
     */
    fun removeSensorReason(reason: StartReason) {
        synchronized(lock) {
            val removed = sensorReasons.remove(reason)
            if (removed) {
                val size = sensorReasons.size
                Log2.debug(TAG, "Removed sensor start reason $reason size now $size")

                SdkServiceManager.getInstance()
                SdkServiceManager.handleSensorStop(reason)
                mSensorStartReason.flow.value = sensorReasons
            } else {
                Log2.debug(TAG, "No such sensor start reason $reason")
            }
        }
    }

    /** Adds ([active]) or removes a sensor start reason. */
    fun update(reason: StartReason, active: Boolean) {
        if (active) addSensorReason(reason) else removeSensorReason(reason)
    }

    companion object {

        private const val TAG = "q2"

        /**
         * Because the lock lives in the companion, every tracker instance shares it, and adds and
         * removes on any instance are serialized together.
         */
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: StartReasonTracker? = null
    }
}
