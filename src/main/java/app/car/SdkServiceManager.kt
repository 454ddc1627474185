/*
 * Reacts to trip detection and manages what keeps the SDK's sensors and foreground service
 * running. The trip callbacks switch SdkStatus.flags between IN_TRIP and IDLE, except for
 * onTripStart and onTripContinues, which leave them unchanged. Each callback then reports a
 * matching EventType with the current time and the detector's code. The companion holds the shared
 * context, the singletons and the device-status receivers. It turns start and stop reasons into
 * reason changes on the location and motion controllers and the device monitor.
 * stopForegroundServiceIfIdle stops the service only when no foreground reason remains. _context
 * must be assigned before getContext or startBackgroundService is called.
 */
package app.car

import app.car.EspId as EspStartReason
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.room.Room
import app.common.BackgroundJobs
import app.common.ImpactPreferencesLoader
import app.common.ImpactPreferencesProvider
import logging.Log2
import app.events3.EventReporter
import logbook.LogBookEvent as SdkLogEvent
import com.google.gson.JsonObject as EventAttributes
import app.permissions.PermissionChecker as PermissionManager
import app.sensor.events.LocationSensorController
import app.pin.MotionSensorController
import app.sal.types.HandlingType
import app.sal.types.TripStateFlag
import app.status.SdkStatus
import app.sync2.DataSyncRunner
import app.sync2.SyncDispatch
import app.util.ValueChecks
import com.miridex.sfarasdk.MiridexSDKBackgroundService
import com.miridex.sfarasdk.MiridexSDKDatabase
import trip.model.EventSource
import trip.model.EventType

class SdkServiceManager : TripDetectionCallback {

    /** The receivers registered for a trip (PowerStateHandler), unregistered when it ends. */
    val receivers = ArrayList<android.content.BroadcastReceiver>()

    /**
     * Each receiver is unregistered on its own. One that the system reports as not registered
     * (IllegalArgumentException) is logged and the loop goes on. The list is cleared afterwards,
     * so a second call does nothing.
     */
    fun unregisterReceivers() {
        for (receiver in receivers) {
            try {
                getContext().unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                Log2.warn("S", "Receiver not registered: $e")
            }
        }
        receivers.clear()
    }

    companion object {
        /** The device-status receivers of a trip: each reports its status code (SystemEventReceiver). */
        @JvmField
        val powerConnectedReceiver = SystemEventReceiver(0)
        @JvmField
        val powerDisconnectedReceiver = SystemEventReceiver(1)
        @JvmField
        val screenOnReceiver = SystemEventReceiver(2)
        @JvmField
        val screenOffReceiver = SystemEventReceiver(3)
        @JvmField
        val batteryLowReceiver = SystemEventReceiver(4)

        /**
         * Monitor paired with primaryInstance; secondaryLock and tertiaryLock pair with their
         * instances in the same way.
         */
        @JvmField
        val primaryLock = Any()

        @Volatile
        @JvmField
        var primaryInstance: SdkServiceManager? = null

        @JvmField
        val secondaryLock = Any()

        @Volatile
        @JvmField
        var secondaryInstance: SdkServiceManager? = null

        /**
         * Created when the companion is initialized; it is a different object from the one
         * getInstance returns.
         */
        @JvmField
        val eagerInstance = SdkServiceManager()

        /**
         * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var _context: Context

        @JvmField
        val instanceLock = Any()

        @Volatile
        @JvmField
        var instance: SdkServiceManager? = null

        @JvmField
        val tertiaryLock = Any()

        @Volatile
        @JvmField
        var tertiaryInstance: SdkServiceManager? = null

        fun getInstance(): SdkServiceManager {
            return instance ?: synchronized(instanceLock) {
                instance ?: SdkServiceManager().also { instance = it }
            }
        }

        @JvmStatic
        fun getContext(): Context {
            return _context
        }

        /**
         * The two checks run in order: location services first, then precise location permission.
         * A failed check logs an error and publishes a log event with the reason and the user id,
         * or "-" when there is none, and the service is not started. Only when both checks pass is
         * the background service started with the AWAKE action.
         */
        fun startBackgroundService() {
            val context = getContext()
            // stateStore returns an untyped value; a non-Boolean here makes the cast throw
            // ClassCastException.
            if (!(LocationSensorController.get().stateStore.invoke() as Boolean)) {
                val reason =
                    "Location services disabled, cannot start Example Mobile SDK background service"
                Log2.error("MiridexSDKBackgroundService", reason)
                val attributes = EventAttributes()
                val source = EventSource.MiridexMobileSDK
                val currentTimeMillis = System.currentTimeMillis()
                val userId = SdkCore.getUserId() ?: "-"
                if (!ValueChecks.isEmpty(reason)) {
                    attributes.addProperty("reason", reason)
                }
                val event = SdkLogEvent(5)
                event.source = source
                event.eventType = 3
                event.payload = attributes
                event.userId = userId
                event.timestamp = currentTimeMillis
                event.publish()
            } else {
                // The permission manager is created lazily with the same double-checked pattern
                // before its static check is used.
                if (PermissionManager.instance == null) {
                    synchronized(PermissionManager.lock) {
                        if (PermissionManager.instance == null) {
                            PermissionManager.instance = PermissionManager()
                        }
                    }
                }
                PermissionManager.instance!!
                if (!PermissionManager.hasPreciseLocation()) {
                    val reason =
                        "Precise location permission denied, cannot start Example Mobile SDK background service"
                    Log2.error("MiridexSDKBackgroundService", reason)
                    val attributes = EventAttributes()
                    val source = EventSource.MiridexMobileSDK
                    val currentTimeMillis = System.currentTimeMillis()
                    val userId = SdkCore.getUserId() ?: "-"
                    if (!ValueChecks.isEmpty(reason)) {
                        attributes.addProperty("reason", reason)
                    }
                    val event = SdkLogEvent(5)
                    event.source = source
                    event.eventType = 3
                    event.payload = attributes
                    event.userId = userId
                    event.timestamp = currentTimeMillis
                    event.publish()
                } else {
                    val startIntent =
                        Intent(context, MiridexSDKBackgroundService::class.java).apply {
                            action = "com.miridex.sfarasdk.action.AWAKE"
                        }
                    // ContextCompat calls startForegroundService on API 26 and later and
                    // startService below that; on the newer path the started service has to call
                    // startForeground shortly after.
                    ContextCompat.startForegroundService(context, startIntent)
                }
            }
        }

        /**
         * The branches are tried in order: equality against the SdkSettings reason constants
         * first, then the EspStartReason and SyntheticESP type checks, and the first match wins.
         * Any other reason is only logged.
         */
        fun handleSensorStart(reason: StartReason) {
            when (reason) {
                SdkSettings.latestLocation -> {
                    LocationSensorController.get().addReason(SdkSettings.latestLocation)
                    // latestLocation joins the foreground reasons only when another foreground
                    // reason is already present. Example: with no foreground reasons it adds only
                    // the location reason; with tripleTap already present it also adds
                    // latestLocation as a foreground reason.
                    if (SdkSettings.getDeviceMonitor().getForegroundReasons().isNotEmpty()) {
                        SdkSettings.getDeviceMonitor().addForegroundReason(SdkSettings.latestLocation)
                    }
                }

                SdkSettings.tripleTap -> {
                    LocationSensorController.get().addReason(reason)
                    MotionSensorController.get().addReason(reason)
                    SdkSettings.getDeviceMonitor().addForegroundReason(reason)
                    SdkSettings.setCrashStatus(3) // Enable Triple Tap
                }

                SdkSettings.checkInCallTimer -> {
                    Log2.debug("R0", "Enabling foreground service for check-in-call.")
                    SdkSettings.getDeviceMonitor().addForegroundReason(reason)
                }

                SdkSettings.persistentWithoutSmartTripDetection -> {
                    SdkSettings.getDeviceMonitor().addForegroundReason(reason)
                }

                // Smart trip detection adds no foreground reason; it only starts the sensors and
                // sync dispatch.
                SdkSettings.smartTripDetection -> {
                    LocationSensorController.get().addReason(reason)
                    MotionSensorController.get().addReason(reason)
                    SyncDispatch.start()
                }

                // Unlike smart detection, this mode also holds a foreground reason, so the service
                // stays in the foreground.
                SdkSettings.withoutSmartTripDetection -> {
                    SdkSettings.getDeviceMonitor().addForegroundReason(reason)
                    LocationSensorController.get().addReason(reason)
                    MotionSensorController.get().addReason(reason)
                    SyncDispatch.start()
                }

                is EspStartReason -> {
                    Log2.debug("R0", "ESP sensor start reason $reason")
                    SdkSettings.getDeviceMonitor().addForegroundReason(reason)
                    LocationSensorController.get().addReason(reason)
                    MotionSensorController.get().addReason(reason)
                }

                is SyntheticESP -> {
                    Log2.debug("R0", "SyntheticESP sensor start reason $reason")
                    SdkSettings.getDeviceMonitor().addForegroundReason(reason)
                    LocationSensorController.get().addReason(reason)
                }

                else -> Log2.debug("R0", "Ignoring sensor start reason added: $reason")
            }
        }

        fun logSyncStart(task: DataSyncRunner) {
            Log2.debug("y2", "Sync task start: ${task.name}")
        }

        fun logSyncComplete(task: DataSyncRunner, duration: Long) {
            Log2.debug(
                "y2",
                "Sync task complete: ${task.name}, duration: $duration ms"
            )
        }

        /**
         * The service is kept if any foreground reason remains. When stateless is false, it is
         * also kept if the foreground is active and faster trip start is on. Example: with no
         * reasons, an active foreground and faster trip start, stateless=false keeps the service
         * and stateless=true stops it.
         */
        fun stopForegroundServiceIfIdle(stateless: Boolean) {
            val reasons = SdkSettings.getDeviceMonitor().getForegroundReasons()
            if (reasons.isNotEmpty()) {
                Log2.debug("S", "Foreground start reasons not empty, won't stop foreground service $reasons")
                return
            }
            if (!stateless) {
                if (SdkSettings.isForegroundActive() && SdkCore.useFasterTripStart()) {
                    Log2.debug("S", "Faster trip start, won't stop foreground service.")
                    return
                }
            }
            Log2.debug("S", "Stopping foreground service")
            SdkSettings.stopForegroundService()
        }

        /**
         * Mirrors handleSensorStart with the same branch order, undoing each reason's additions.
         */
        fun handleSensorStop(reason: StartReason) {
            when (reason) {
                SdkSettings.latestLocation -> {
                    LocationSensorController.get().removeReason(SdkSettings.latestLocation)
                    SdkSettings.getDeviceMonitor().removeForegroundReason(SdkSettings.latestLocation, false)
                }

                SdkSettings.tripleTap -> {
                    LocationSensorController.get().removeReason(reason)
                    MotionSensorController.get().removeReason(reason)
                    SdkSettings.getDeviceMonitor().removeForegroundReason(reason, false)
                    SdkSettings.setCrashStatus(5) // Disable Triple Tap
                    Log2.debug("R0", "TripleTap is now disabled in Example SDK.")
                }

                // Besides removing its reasons, this mode stops sync, cancels all background jobs
                // and disables impact handling.
                SdkSettings.withoutSmartTripDetection -> {
                    SyncDispatch.stop()
                    BackgroundJobs.get().cancelAll()
                    SdkSettings.getDeviceMonitor().removeForegroundReason(reason, false)
                    MotionSensorController.get().removeReason(reason)
                    // The preferences are loaded before the provider's object is read and changed.
                    ImpactPreferencesLoader.ensureLoaded()
                    val impactPreferences = ImpactPreferencesProvider.get()
                    impactPreferences.handlingType = HandlingType.NONE
                    impactPreferences.enabled = false
                    LocationSensorController.get().removeReason(reason)
                }

                // Only the foreground reason is removed here, matching the single foreground
                // reason added on start.
                SdkSettings.persistentWithoutSmartTripDetection -> {
                    SdkSettings.getDeviceMonitor().removeForegroundReason(reason, false)
                }

                SdkSettings.smartTripDetection -> {
                    SyncDispatch.stop()
                    MotionSensorController.get().removeReason(reason)
                    LocationSensorController.get().removeReason(reason)
                    // Only smart trip detection moves the SDK state to Stopped.
                    SecurePrefs.saveSdkState(SdkState.Stopped)
                }

                is EspStartReason -> {
                    Log2.debug("R0", "ESP sensor stop reason $reason")
                    SdkSettings.getDeviceMonitor().removeForegroundReason(reason, false)
                    MotionSensorController.get().removeReason(reason)
                    LocationSensorController.get().removeReason(reason)
                }

                is SyntheticESP -> {
                    Log2.debug("R0", "SyntheticESP sensor stop reason $reason")
                    SdkSettings.getDeviceMonitor().removeForegroundReason(reason, false)
                    LocationSensorController.get().removeReason(reason)
                }

                else -> Log2.debug("R0", "Ignoring sensor stop reason: $reason")
            }
        }
    }

    /**
     * These log and status callbacks have empty bodies, so their messages are discarded.
     */
    override fun logVerbose(s: String?) {
    }

    override fun logDebug(msg: String) {
    }

    override fun logError(msg: String) {
    }

    /**
     * Clears the IN_TRIP bit and sets the IDLE bit, leaving all other flag bits as they were;
     * onNoTrip makes the same change.
     */
    override fun onTripEnd(code: Int) {
        SdkStatus.flags = (SdkStatus.flags and TripStateFlag.IN_TRIP.mask.inv()) or TripStateFlag.IDLE.mask
        // Creates the reporter with double-checked locking before the static report call; the
        // other callbacks repeat this.
        if (EventReporter.instance == null) {
            synchronized(EventReporter.lock) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = EventReporter()
                }
            }
        }
        EventReporter.instance!!
        EventReporter.reportEvent(EventType.TRIP_END, System.currentTimeMillis(), code)
    }

    override fun onPossibleTripEnd(code: Int) {
        if (EventReporter.instance == null) {
            synchronized(EventReporter.lock) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = EventReporter()
                }
            }
        }
        EventReporter.instance!!
        EventReporter.reportEvent(EventType.POSSIBLE_TRIP_END, System.currentTimeMillis(), code)
    }

    /**
     * If the foreground is already active and holds any reason, withoutSmartTripDetection is added
     * as a foreground reason. Then IDLE is cleared, IN_TRIP is set and the event is reported.
     */
    override fun onPossibleTripStart(code: Int) {
        if (SdkSettings.isForegroundActive()) {
            val tracker = SdkSettings.getDeviceMonitor()
            // Copies the reasons under the lock their changes hold, so the emptiness check sees a
            // consistent set.
            val reasons = synchronized(StartReasonTracker.lock) {
                HashSet(tracker.foregroundReasons)
            }
            if (reasons.isNotEmpty()) {
                SdkSettings.getDeviceMonitor().addForegroundReason(SdkSettings.withoutSmartTripDetection)
            }
        }
        SdkStatus.flags = (SdkStatus.flags and TripStateFlag.IDLE.mask.inv()) or TripStateFlag.IN_TRIP.mask
        // Here getInstance is used in place of the inline double-checked creation.
        EventReporter.getInstance()
        EventReporter.reportEvent(EventType.POSSIBLE_TRIP_START, System.currentTimeMillis(), code)
    }

    override fun onStatusMessage(s: String?) {
    }

    /**
     * Reports only; the trip flags stay unchanged.
     */
    override fun onTripContinues(code: Int) {
        if (EventReporter.instance == null) {
            synchronized(EventReporter.lock) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = EventReporter()
                }
            }
        }
        EventReporter.instance!!
        EventReporter.reportEvent(EventType.TRIP_CONTINUES, System.currentTimeMillis(), code)
    }

    override fun onNoTrip(code: Int) {
        SdkStatus.flags = (SdkStatus.flags and TripStateFlag.IN_TRIP.mask.inv()) or TripStateFlag.IDLE.mask
        if (EventReporter.instance == null) {
            synchronized(EventReporter.lock) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = EventReporter()
                }
            }
        }
        EventReporter.instance!!
        EventReporter.reportEvent(EventType.NO_TRIP, System.currentTimeMillis(), code)
    }

    /**
     * Reports only; IN_TRIP is set in onPossibleTripStart, not here.
     */
    override fun onTripStart(code: Int) {
        if (EventReporter.instance == null) {
            synchronized(EventReporter.lock) {
                if (EventReporter.instance == null) {
                    EventReporter.instance = EventReporter()
                }
            }
        }
        EventReporter.instance!!
        EventReporter.reportEvent(EventType.TRIP_START, System.currentTimeMillis(), code)
    }

    /**
     * Builds the Room database once and reuses it from MiridexSDKDatabase.instance, so context is
     * used only on the first call. allowMainThreadQueries keeps Room from throwing on main-thread
     * queries.
     */
    @Synchronized
    fun getDatabase(context: Context): MiridexSDKDatabase {
        synchronized(this) {
            if (MiridexSDKDatabase.instance == null) {
                MiridexSDKDatabase.instance = Room.databaseBuilder(
                    context,
                    MiridexSDKDatabase::class.java,
                    "sfarasdk.db"
                )
                    .allowMainThreadQueries()
                    .build()
                return MiridexSDKDatabase.instance!!
            }
            return MiridexSDKDatabase.instance!!
        }
    }
}
