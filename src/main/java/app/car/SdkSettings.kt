/*
 * Holds process-wide SDK state in one object: lazily created shared component instances, fixed
 * start reason instances, and four integer status fields guarded by lock. The status setters
 * update each other under that same lock, so entering trip status 3 resets the SDK status, and SDK
 * status 3 resets an active trip. buildReasonSets turns the current license and the device's
 * sensors into two disjoint capability sets. Process exit records newer than a stored timestamp
 * are published as one event. ESP speed band settings are read from preferences, or defaulted, and
 * pushed into the sample limiter held by TripStateHolder.
 */
package app.car

import app.config.SdkLicenseConfig
import app.impact.TripConfidenceDetector
import app.flags.SensorRequests
import app.trip2.StopCheckHandler
import app.car.SecurePrefs as SdkConfigStore
import elrimex.ESPFeatureSettings as EspSpeedBandSetting
import trip.model.EventSource
import trip.model.EventType
import app.license.LicenseFeature
import app.license.LicenseManager
import logging.Log2 as SdkLog
import app.util.isNullOrEmpty
import com.google.gson.JsonObject as EventContext
import logbook.LogBookEvent as EventBuilder
import com.miridex.sfarasdk.MiridexSDKBackgroundService
import com.miridex.sfarasdk.licensing.ESPSetting
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.app.Service
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build
import androidx.core.content.edit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import sdk.internal.support.SdkWorker
import java.util.Locale

/**
 * Central SDK state with the shared component instances, the license based
 * capabilities and the ESP settings handling.
 */
object SdkSettings {

    /**
     * Access to abstracted data sources
     */
    @JvmStatic
    fun getDataSource(): SdkWorker = SdkCore.dataRepository

    // shared instances are created lazily with double-checked locking
    val batteryMonitor: BatteryReceiverRegistry
        get() {
            // Double-checked creation: the unlocked null check skips the lock once the instance
            // exists, and the second check inside the lock stops two threads that both saw null
            // from each building an instance. Every lazy accessor below follows the same pattern,
            // each with its own class's lock.
            if (BatteryReceiverRegistry.instance == null) {
                synchronized(BatteryReceiverRegistry.lock) {
                    if (BatteryReceiverRegistry.instance == null) {
                        BatteryReceiverRegistry.instance = BatteryReceiverRegistry()
                    }
                }
            }
            return BatteryReceiverRegistry.instance!!
        }

    /**
     * Returns the shared BluetoothHeadsetReceiver instance, created on first access.
     */
    val locationMonitor: BluetoothHeadsetReceiver
        get() {
            if (BluetoothHeadsetReceiver.instance == null) {
                synchronized(BluetoothHeadsetReceiver.lock) {
                    if (BluetoothHeadsetReceiver.instance == null) {
                        BluetoothHeadsetReceiver.instance = BluetoothHeadsetReceiver()
                    }
                }
            }
            return BluetoothHeadsetReceiver.instance!!
        }

    /**
     * Exposed to Java as a static method; returns the single PrioritySyncManager, created on first
     * call.
     */
    @JvmStatic
    fun getMotionMonitor(): PrioritySyncManager
        {
            if (PrioritySyncManager.instance == null) {
                synchronized(PrioritySyncManager.lock) {
                    if (PrioritySyncManager.instance == null) {
                        PrioritySyncManager.instance = PrioritySyncManager()
                    }
                }
            }
            return PrioritySyncManager.instance!!
        }

    /**
     * Splits capabilities into those the current license and hardware allow and those they don't.
     * Every capability tested here lands in exactly one of the two sets, so callers can apply both
     * as a full replacement. The cast of the license config throws ClassCastException if it is not
     * an SdkLicenseConfig.
     */
    fun buildReasonSets(): Capabilities {
        val newCapabilities = mutableSetOf<Capability>()
        val removedCapabilities = mutableSetOf<Capability>()

        // Call center countries from the license config; any entry at all enables
        // CallCenterServices further down.
        val valuesByType = (LicenseManager.getInstance().config as SdkLicenseConfig).callCenterCountries
        val mgr: LicenseManager = LicenseManager.getInstance()

        // CheckInCall and SOS always move together: both need the PERSONAL_SAFETY feature and the
        // SOS event type, otherwise both are removed.
        if (mgr.hasFeature(LicenseFeature.PERSONAL_SAFETY)) {
            if (mgr.isEventTypeAllowed(EventType.SOS)) {
                newCapabilities.addAll(listOf(Capability.CheckInCall, Capability.SOS))
            } else {
                removedCapabilities.addAll(listOf(Capability.CheckInCall, Capability.SOS))
            }
        } else {
            removedCapabilities.addAll(listOf(Capability.CheckInCall, Capability.SOS))
        }

        // Checks PERSONAL_SAFETY in the config's features set and also needs TAP_DETECTION events
        // to be allowed.
        if ((mgr.config as SdkLicenseConfig).features.contains(LicenseFeature.PERSONAL_SAFETY) &&
            mgr.isEventTypeAllowed(EventType.TAP_DETECTION)
        ) {
            newCapabilities.add(Capability.TripleTap)
        } else {
            removedCapabilities.add(Capability.TripleTap)
        }

        val impactRelatedEventTypes = listOf(
            EventType.IMPACT,
            EventType.CRASH_DECISION,
            EventType.POTENTIAL_CRASH,
            EventType.SENSOR_DATA_SNAPSHOT
        )
        val impactRelatedFeatures =
            listOf(LicenseFeature.EVENT_BUFFERING, LicenseFeature.DATA_SYNC, LicenseFeature.CLOUD_MOT, LicenseFeature.LOCAL_MOT)
        // impactIsEnabled needs all four impact event types. The low-speed check adds
        // LOW_SPEED_CRASH_DETECTION to the four features, so a license with the four features and
        // event types but without that feature yields HighSpeedCalreTor and not LowSpeedCalreTor.
        val impactIsEnabled = impactRelatedEventTypes.all { mgr.isEventTypeAllowed(it) }
        val lowImpactRelatedFeaturesAreEnabled =
            (impactRelatedFeatures + LicenseFeature.LOW_SPEED_CRASH_DETECTION).all {
                mgr.hasFeature(it)
            } && impactIsEnabled
        val highImpactRelatedFeaturesAreEnabled =
            impactRelatedFeatures.all { mgr.hasFeature(it) } && impactIsEnabled

        // Low speed crash detection additionally needs a gyroscope on the device.
        if (lowImpactRelatedFeaturesAreEnabled && SdkSettings.hasSensor(Sensor.TYPE_GYROSCOPE)) {
            newCapabilities.add(Capability.LowSpeedCalreTor)
        } else {
            removedCapabilities.add(Capability.LowSpeedCalreTor)
        }
        if (highImpactRelatedFeaturesAreEnabled) {
            newCapabilities.add(Capability.HighSpeedCalreTor)
        } else {
            removedCapabilities.add(Capability.HighSpeedCalreTor)
        }

        if (mgr.isEventTypeAllowed(EventType.TRIP_DATA_SNAPSHOT)) {
            newCapabilities.add(Capability.UBI)
        } else {
            removedCapabilities.add(Capability.UBI)
        }

        // FNOL needs the four impact event types plus MOT, and the four impact features, but
        // neither LOW_SPEED_CRASH_DETECTION nor any sensor.
        if (impactRelatedEventTypes.plus(EventType.MOT)
                .all { mgr.isEventTypeAllowed(it) } && impactRelatedFeatures.all { mgr.hasFeature(it) }
        ) {
            newCapabilities.add(Capability.FNOL)
        } else {
            removedCapabilities.add(Capability.FNOL)
        }

        if (valuesByType.isNotEmpty()) {
            newCapabilities.add(Capability.CallCenterServices)
        } else {
            removedCapabilities.add(Capability.CallCenterServices)
        }

        // TripRiskScore depends only on hardware, a rotation vector sensor, whatever the license
        // says.
        if (SdkSettings.hasSensor(Sensor.TYPE_ROTATION_VECTOR)) {
            newCapabilities.add(Capability.TripRiskScore)
        } else {
            removedCapabilities.add(Capability.TripRiskScore)
        }

        // Phone handling needs an uncalibrated magnetometer, a gyroscope and
        // DEVICE_HANDLING_GENERAL; driver-versus-passenger needs only the magnetometer and
        // DEVICE_HANDLING_BY_DRIVER.
        val hasUncalibratedMagnetometer = SdkSettings.hasSensor(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED)
        val hasGyroscope = SdkSettings.hasSensor(Sensor.TYPE_GYROSCOPE)
        val handlingAllowed = LicenseManager.getInstance().isEventTypeAllowed(EventType.DEVICE_HANDLING_GENERAL)
        if (hasUncalibratedMagnetometer && hasGyroscope && handlingAllowed) {
            newCapabilities.add(Capability.PhoneHandling)
        } else {
            removedCapabilities.add(Capability.PhoneHandling)
        }

        val handlingByDriverAllowed =
            LicenseManager.getInstance().isEventTypeAllowed(EventType.DEVICE_HANDLING_BY_DRIVER)
        if (hasUncalibratedMagnetometer && handlingByDriverAllowed) {
            newCapabilities.add(Capability.PhoneHandlingDriverVsPassenger)
        } else {
            removedCapabilities.add(Capability.PhoneHandlingDriverVsPassenger)
        }

        // Both sets are copied into sorted sets, ordered by Capability's natural order.
        return Capabilities(newCapabilities.toSortedSet(), removedCapabilities.toSortedSet())
    }

    val sensorMonitor: ReceiverTags
        get() {
            if (ReceiverTags.instance == null) {
                synchronized(ReceiverTags.lock) {
                    if (ReceiverTags.instance == null) {
                        ReceiverTags.instance = ReceiverTags()
                    }
                }
            }
            return ReceiverTags.instance!!
        }

    val crashMonitor: AndroidAutoDetector
        get() {
            if (AndroidAutoDetector.instance == null) {
                synchronized(AndroidAutoDetector.lock) {
                    if (AndroidAutoDetector.instance == null) {
                        AndroidAutoDetector.instance = AndroidAutoDetector()
                    }
                }
            }
            return AndroidAutoDetector.instance!!
        }

    fun awareness(): AwarenessEventTrigger
        {
            if (AwarenessEventTrigger.instance == null) {
                synchronized(AwarenessEventTrigger.lock) {
                    if (AwarenessEventTrigger.instance == null) {
                        AwarenessEventTrigger.instance = AwarenessEventTrigger()
                    }
                }
            }
            return AwarenessEventTrigger.instance!!
        }

    @JvmStatic
    fun getDeviceMonitor(): StartReasonTracker
        {
            if (StartReasonTracker.instance == null) {
                synchronized(StartReasonTracker.lock) {
                    if (StartReasonTracker.instance == null) {
                        StartReasonTracker.instance = StartReasonTracker()
                    }
                }
            }
            return StartReasonTracker.instance!!
        }

    /**
     * Prefixes the value with "https://" unless it already starts with a http or https scheme.
     */
    fun String.withHttpsScheme(): String {
        if (!lowercase(Locale.ROOT).startsWith("http://", false) &&
            !lowercase(Locale.ROOT).startsWith("https://", false)
        ) {
            return "https://" + this
        }
        return this
    }

    /** This installation's id: made once and kept in the SDK's preferences. */
    val installationHash: String
        get() = SdkConfigStore.prefs.getString("installationHash", null)
            ?: java.util.UUID.randomUUID().toString().also { SdkConfigStore.prefs.edit().putString("installationHash", it).apply() }

    @JvmField
    val smartTripDetection = SmartTripDetectionReason()
    val dataSyncAfterSmartTripDetection = DataSyncAfterSmartTripDetectionReason()
    val withoutSmartTripDetection = WithoutSmartTripDetectionReason()
    val persistentWithoutSmartTripDetection = PersistentWithoutSmartTripDetectionReason()
    val checkInCallTimer = CheckInCallTimerReason()
    val tripleTap = TripleTapReason()
    val latestLocation = LatestLocationReason()
    val bootComplete = BootCompleteReason()
    val fasterTripStart = FasterTripStartReason()

    // only within synchronized(lock)
    @JvmField var sdkStatus = 1
    /**
     * All four status fields start at 1. When written through setTripStatus and setSdkStatus,
     * tripStatus 3 and sdkStatus 3 do not remain set together.
     */
    @JvmField var tripStatus = 1
    @JvmField var mode = 1
    @JvmField var crashStatus = 1

    /**
     * Lock object for synchronizing access to settings properties.
     */
    val lock = Any()

    /**
     * Check whether the SDK is active.
     */
    fun isSdkActive(): Boolean {
        // Reading under lock pairs with the setters' locking, so a status written on another
        // thread is seen here.
        synchronized(lock) {
            return sdkStatus == 3
        }
    }

    /**
     * Check whether a trip is active.
     */
    fun isTripActive(): Boolean {
        synchronized(lock) {
            return tripStatus == 3
        }
    }

    /**
     * Check whether a trip is pending.
     */
    fun isTripPending(): Boolean {
        synchronized(lock) {
            return tripStatus == 2
        }
    }

    /**
     * Mode 5, 6 or 7 counts as a trip state; mode 5 also counts as recording in isRecording, so
     * the two checks overlap.
     */
    @JvmStatic
    fun isTripStateActive(): Boolean {
        synchronized(lock) {
            return mode == 5 ||
                mode == 6 ||
                mode == 7
        }
    }

    /**
     * Recording is mode 2 or mode 5.
     */
    fun isRecording(): Boolean {
        synchronized(lock) {
            return mode == 2 || mode == 5
        }
    }

    /**
     * Asks the system SensorManager on each call; getDefaultSensor returns null when the device
     * has no sensor of that type, which gives false.
     */
    fun hasSensor(type: Int): Boolean {
        val sensorManager =
            SdkServiceManager.getContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        return sensorManager.getDefaultSensor(type) != null
    }

    /** Whether location is to be tracked with high accuracy: a start reason holds the location sensor. */
    val gpsHighAccuracy = MutableStateFlow(false)

    /**
     * The check that ends a trip whose events stopped coming (StopCheckHandler), subscribed while
     * locations are sampled for a trip.
     */
    val stopListener = StopCheckHandler()

    /** Cloud mode: smart trip detection with the cloud's mode of transport (SdkCore.start). */
    fun isCloudMode(): Boolean = SensorRequests.cloudRequests != 0

    /** The trip detector of the ESP engine. */
    fun tripDetector(): TripConfidenceDetector = TripStateHolder.sampleLimiter.detector

    /** Drops the SDK configuration (a shut down SDK is configured again by initWithConfig). */
    fun clear() {
        // After this, the next settingsCache() call builds a fresh SdkConfigurator under the same
        // lock.
        synchronized(SdkConfigurator.lock) {
            SdkConfigurator.instance = null
        }
    }

    /**
     * Returns the single MotResolver, built with 0 on first access.
     */
    fun getBatteryState(): MotResolver {
        if (MotResolver.instance == null) {
            synchronized(MotResolver.lock) {
                if (MotResolver.instance == null) {
                    MotResolver.instance = MotResolver(0)
                }
            }
        }
        return MotResolver.instance!!
    }

    /**
     * Primary, secondary and tertiary are three distinct SdkServiceManager instances, each with
     * its own field and lock, so creating one never waits on another.
     */
    fun getPrimaryMonitor(): SdkServiceManager {
        if (SdkServiceManager.primaryInstance == null) {
            synchronized(SdkServiceManager.primaryLock) {
                if (SdkServiceManager.primaryInstance == null) {
                    SdkServiceManager.primaryInstance = SdkServiceManager()
                }
            }
        }
        return SdkServiceManager.primaryInstance!!
    }

    fun getSecondaryMonitor(): SdkServiceManager {
        if (SdkServiceManager.secondaryInstance == null) {
            synchronized(SdkServiceManager.secondaryLock) {
                if (SdkServiceManager.secondaryInstance == null) {
                    SdkServiceManager.secondaryInstance = SdkServiceManager()
                }
            }
        }
        return SdkServiceManager.secondaryInstance!!
    }

    fun getTertiaryMonitor(): SdkServiceManager {
        if (SdkServiceManager.tertiaryInstance == null) {
            synchronized(SdkServiceManager.tertiaryLock) {
                if (SdkServiceManager.tertiaryInstance == null) {
                    SdkServiceManager.tertiaryInstance = SdkServiceManager()
                }
            }
        }
        return SdkServiceManager.tertiaryInstance!!
    }

    fun settingsCache(): SdkConfigurator {
        if (SdkConfigurator.instance == null) {
            synchronized(SdkConfigurator.lock) {
                if (SdkConfigurator.instance == null) {
                    SdkConfigurator.instance = SdkConfigurator()
                }
            }
        }
        return SdkConfigurator.instance!!
    }

    /**
     * Holds MiridexSDKBackgroundService.lock, the lock isForegroundActive also uses, while reading
     * and stopping the instance; with no instance it does nothing. Both branches remove the
     * notification; stopForeground leaves the foreground state but does not stop the service.
     */
    fun stopForegroundService() {
        synchronized(MiridexSDKBackgroundService.lock) {
            MiridexSDKBackgroundService.instance?.let { service ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                } else {
                    service.stopForeground(true)
                }
            }
        }
    }

    /**
     * Whether the SDK's foreground service runs: its instance is set from onCreate to onDestroy.
     */
    fun isForegroundActive(): Boolean =
        synchronized(MiridexSDKBackgroundService.lock) { MiridexSDKBackgroundService.instance != null }

    /**
     * Ignores a repeat of the current status. Entering 3 runs setSdkStatus(1), sets crashStatus to
     * 5 and mode to 1, all while holding lock, which the JVM lets the same thread re-enter. Trace:
     * tripStatus 2, mode 5, then setTripStatus(3) gives tripStatus 3, sdkStatus 1, crashStatus 5,
     * mode 1, so isTripActive() is true and isRecording() false.
     */
    fun setTripStatus(status: Int) {
        synchronized(lock) {
            if (status != tripStatus) {
                tripStatus = status
                if (status == 3) {
                    setSdkStatus(1)
                    if (crashStatus != 5) {
                        setCrashStatus(5)
                    }
                    setMode(1)
                }
            }
        }
    }

    /**
     * Changing the mode has no effect on the other status fields.
     */
    fun setMode(newMode: Int) {
        synchronized(lock) {
            if (newMode != mode) {
                mode = newMode
            }
        }
    }

    /**
     * Unlike setTripStatus, this writes even an unchanged value. Setting 3 while tripStatus is 3
     * calls setTripStatus(1), which changes tripStatus but skips its status-3 branch, so the
     * mutual calls stop there.
     */
    fun setSdkStatus(status: Int) {
        synchronized(lock) {
            sdkStatus = status
            if (status == 3 && tripStatus == 3) {
                setTripStatus(1)
            }
        }
    }

    fun setCrashStatus(status: Int) {
        synchronized(lock) {
            crashStatus = status
        }
    }

    /**
     * Publishes one event listing every process exit record newer than the stored lastExitInfo
     * timestamp, then stores the newest timestamp so the next call skips those records.
     */
    fun reportProcessExitInfo(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return
        // A null package, pid 0 and max 0 ask for all recorded exits of this app's own package;
        // with no stored lastExitInfo the default 0 lets every record through.
        val list = am.getHistoricalProcessExitReasons(null, 0, 0).filter {
            it.timestamp > SdkConfigStore.prefs.getLong("lastExitInfo", 0)
        }
        // With nothing new, no event is sent and the stored timestamp is left as it is.
        if (list.isEmpty()) {
            return
        }
        // This JsonObject shadows the context parameter, so every later use of context in this
        // method refers to the event payload.
        val context = EventContext()
        val source = EventSource.MiridexMobileSDK
        val eventTime = System.currentTimeMillis()
        // The user id falls back to "-" when SdkCore returns none.
        val userId = SdkCore.getUserId() ?: "-"
        // The maximum, not the last record's value, is kept, so the order of the records does not
        // matter.
        var lastTimestamp = 0L
        // Keys carry the index within the filtered list: with 1000 stored and records at 1500 and
        // 1200, indices 0 and 1 are used and lastExitInfo becomes 1500.
        list.forEachIndexed { index, exitInfo ->
            lastTimestamp = maxOf(lastTimestamp, exitInfo.timestamp)
            val ts = "Application Exit timestamp $index"
            val eventTimestamp = exitInfo.timestamp
            if (!eventTimestamp.isNullOrEmpty()) {
                context.addProperty(ts, eventTimestamp)
            }
            val rs = "Application Exit Code $index"
            // Maps the exit reason code to a label; codes not listed fall back to "unknown".
            val reason = when (exitInfo.reason) {
                ApplicationExitInfo.REASON_ANR -> "anr"
                ApplicationExitInfo.REASON_CRASH -> "app crash(exception)"
                ApplicationExitInfo.REASON_CRASH_NATIVE -> "app crash(native)"
                ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "dependency died"
                ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "excessive resource usage"
                ApplicationExitInfo.REASON_EXIT_SELF -> "exit_self"
                ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "initialization failure"
                ApplicationExitInfo.REASON_LOW_MEMORY -> "low_memory"
                ApplicationExitInfo.REASON_OTHER -> "other kills by system"
                ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "permission change"
                ApplicationExitInfo.REASON_SIGNALED -> "signaled"
                ApplicationExitInfo.REASON_USER_REQUESTED -> "user requested"
                ApplicationExitInfo.REASON_USER_STOPPED -> "user stopped"
                ApplicationExitInfo.REASON_FREEZER -> "freezer"
                ApplicationExitInfo.REASON_PACKAGE_STATE_CHANGE -> "state change"
                ApplicationExitInfo.REASON_UNKNOWN -> "unknown"
                ApplicationExitInfo.REASON_PACKAGE_UPDATED -> "package updated"
                else -> "unknown"
            }
            if (!reason.isNullOrEmpty()) {
                context.addProperty(rs, reason)
            }
            val ds = "Application Exit Description $index"
            // A null or empty description adds no key for that index.
            val eventDescription = exitInfo.description
            if (!eventDescription.isNullOrEmpty()) {
                context.addProperty(ds, eventDescription)
            }
        }
        val event = EventBuilder(1)
        event.source = source
        event.eventType = 5
        event.payload = context
        event.userId = userId
        event.timestamp = eventTime
        event.publishWithLocation()
        // Written only after publishWithLocation returns, so if publishing throws, the marker
        // stays and the same records are reported on the next call.
        SdkConfigStore.prefs.edit {
            putLong("lastExitInfo", lastTimestamp)
        }
    }

    /**
     * Copies each ESPSetting into an EspSpeedBandSetting by position, so the argument order must
     * match the constructor's parameter order. The result replaces TripStateHolder.samples and the
     * sample limiter's rules; an empty list leaves the engine with no rules.
     */
    fun applyEspSettings(settings: List<ESPSetting>) {
        val speedBandSettings = settings.map { setting ->
            EspSpeedBandSetting(
                setting.enabled, setting.speedBandMin, setting.speedBandMax, setting.decelerationFromImpactTimeMax,
                setting.decelerationFromImpactDistanceMax, setting.decelerationFromImpactPathDistanceMax, setting.restFromImpactTimeMax,
                setting.restFromImpactDistanceMax, setting.restFromImpactPathDistanceMax, setting.parkingFromImpactTimeMax,
                setting.parkingFromImpactDistanceMax, setting.parkingFromImpactPathDistanceMax, setting.parkingFromRestDistanceMax,
                setting.parkingFromRestPathDistanceMax, setting.maxDistanceFromParkingDistanceMax, setting.maxDistanceFromParkingPathDistanceMax,
                setting.maxSpeedAfterRest, setting.averageSpeedAfterRestWindowInSeconds, setting.averageSpeedAfterRest
            )
        }
        TripStateHolder.samples = speedBandSettings
        SdkLog.debug("BehaviorSdkIntegration", "Applying ESP settings $speedBandSettings")
        val engine = TripStateHolder.sampleLimiter
        val espSpeedBandSettings = TripStateHolder.samples
        // Only the EspSpeedBandSetting entries of samples reach the engine's rules.
        engine.rules = espSpeedBandSettings.filterIsInstance<EspSpeedBandSetting>()
    }

    /**
     * Applies the stored ESP configuration, or the default speed band settings if none is stored.
     */
    fun loadEspConfiguration() {
        // Starts empty, so a missing key, a stored null or a failed decode all fall through to the
        // defaults below.
        var settings: List<ESPSetting> = emptyList()
        // Any Throwable while reading or decoding is logged and swallowed, never propagated.
        try {
            val string = SdkConfigStore.prefs.getString("espConfiguration", null)
            if (string != null) {
                val stored = SdkConfigStore.json.decodeFromString(
                    ListSerializer(ESPSetting.serializer()).nullable,
                    string
                )
                if (stored != null) {
                    settings = stored
                }
            }
        } catch (e: Throwable) {
            SdkLog.error("C0", "Failed to load ESP configuration $e")
        }
        // An empty stored list also counts as missing: the engine then gets one default
        // EspSpeedBandSetting instead of no rules.
        if (settings.isEmpty()) {
            TripStateHolder.samples = listOf(EspSpeedBandSetting())
            SdkLog.debug(
                "BehaviorSdkIntegration",
                "Setting default esp settings " + TripStateHolder.samples
            )
            val engine = TripStateHolder.sampleLimiter
            val espSpeedBandSettings = TripStateHolder.samples
            engine.rules = espSpeedBandSettings.filterIsInstance<EspSpeedBandSetting>()
            return
        }
        SdkLog.debug("BehaviorSdkIntegration", "Applying local ESP configuration $settings")
        // Stored non-empty settings go through applyEspSettings, which replaces samples and the
        // engine rules.
        applyEspSettings(settings)
    }
}
