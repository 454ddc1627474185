/*
 * Central controller of the SDK. The companion holds one shared instance, and this class drives
 * opt-in, configuration, starting and stopping tracking, and full teardown. Construction starts
 * long-running flow collectors on IO scopes for network state, the crash monitor and the motion
 * monitor channels. initWithConfig adds error, sensor-reason, trip-event and license collectors,
 * and keeps their jobs so later calls can cancel and replace them. The expected order is optIn or
 * setConsent with initWithConfig, then start, then stop, shutdownSDK and resetState to unwind.
 * Status lives in SdkSettings as integer codes, and every outcome reaches the registered delegates
 * through notifyDelegates on the main dispatcher.
 */
package app.car

import app.car.SdkOperationHandler as LicenseCallback
import app.car.SdkServiceManager as AppContextProvider
import app.car.SecurePrefs as SdkConfigStore
import app.car.SdkState as TrackingMode
import app.car.LicenseState as LicenseStatus
import app.car.SDKConfig as SdkConfig
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.SensorManager
import android.location.Location
import android.os.BatteryManager
import android.os.Build
import android.os.CountDownTimer
import android.os.PowerManager
import android.util.Log

import androidx.core.content.ContextCompat

import app.activity.ActivityRecognitionManager
import app.activity.ActivityTransitionTask
import app.analysis.AnalysisSession
import app.geofence.GeofenceManager
import app.analysis.AnalysisState
import app.analysis.IdlePhase
import app.cache.TripDataCache
import app.common.DiagnosticsStore
import app.common.SensorCapabilities
import app.common.SensorLogStore
import app.common.UploadStore
import app.core.EventPipeline
import sdk.internal.support.SdkWorker as DataRepository
import app.consent.UserConsent as ConsentEntity
import app.delegate.SdkDelegate
import app.events3.TripEventDispatcher
import app.logging.ErrorReporter
import app.factory.DefaultHandler
import app.flags.SensorRequests
import com.google.gson.JsonObject as JsonPayload
import app.license.LicenseStatusEvent as License
import app.license.LicenseFeature
import app.license.LicenseManager
import app.locator.ServiceLocator
import logging.Log2
import app.network.NetworkStateReporter as NetworkMonitor
import app.permissions.PermissionChecker
import app.provider.DefaultProvider
import app.registry.ProviderRegistry
import app.sal.types.SdkRequest
import app.sal.types.SensorType
import app.sensor.events.LocationSensorController as LocationController
import app.sensor.SignificantMotionListener
import app.sensor.SignificantMotionTrigger
import app.sync.SyncScheduler
import app.sync3.CallHome
import app.task.QueueTask
import app.task.TaskQueue
import logbook.LogBookEvent as TelemetryEvent
import app.util.ValueChecks as TextUtil
import app.calretor.event.CrashEventRecord as TripEvent
import trip.model.Acknowledgement
import trip.model.DeviceOrientation as ActivityType
import trip.model.EventSource
import trip.model.EventType
import event.Event as EventRecord
import app.trip.record.TripRecord

import com.dalritec.sal.wrappers.SALConfiguration
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.miridex.sfarasdk.MiridexSDKBackgroundService
import com.miridex.sfarasdk.MiridexSDKDatabase

import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine

class SdkCore {

    /**
     * Plain IO scope for the collectors started here. Each collector puts catch after onEach, so
     * an exception thrown by a handler is logged through ErrorLogCoroutine instead of escaping
     * into the scope.
     */
    val backgroundScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * The SupervisorJob stops one failing delegate dispatch from cancelling the scope, which would
     * end every later notifyDelegates call.
     */
    val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Replays the latest PowerMode to new collectors and buffers ten more. With DROP_OLDEST,
     * tryEmit in emitPowerMode never suspends or fails; it discards the oldest buffered value
     * instead.
     */
    val powerChannel = MutableSharedFlow<PowerMode>(1, 10, BufferOverflow.DROP_OLDEST)

    /**
     * Passed to ScheduledChecks.schedule when start runs without smart trip detection.
     */
    val sensorSnapshotInit = 1

    /** How many location fixes a smart trip trigger waits for (GpsLocationLauncher.requestLocation). */
    @JvmField
    val locationRequestId = 1
    /**
     * Constant true, so the ClearTask post and the blocking wait in shutdownSDK always run.
     */
    val trackingEnabled = true
    /**
     * Uses the same replay-one, buffer-ten, drop-oldest setup as powerChannel, so emitters never
     * block.
     */
    val sensorChannel = MutableSharedFlow<Any>(1, 10, BufferOverflow.DROP_OLDEST)
    val awarenessChannel = MutableSharedFlow<Any>(1, 10, BufferOverflow.DROP_OLDEST)
    val eventChannel = MutableSharedFlow<Any>(1, 10, BufferOverflow.DROP_OLDEST)
    /**
     * Constant true, so a start without smart detection always marks
     * persistentWithoutSmartTripDetection on the device monitor.
     */
    val smartTripEnabled = true

    val sensorTrigger = SignificantMotionTrigger()

    /**
     * Events of these types get a copy of the configured emergency props in toEventRecord. They
     * also cause the EmergencyDispatcher post in saveEvent.
     */
    val emergencyEventTypes = listOf(
        EventType.ANOMALY,
        EventType.IMPACT,
        EventType.POTENTIAL_CRASH,
        EventType.CRASH_DECISION,
        EventType.TAP_DETECTION,
        EventType.SOS,
        EventType.USER_ACKNOWLEDGEMENT
    )

    /**
     * Insertion-ordered, so each dispatch calls delegates in the order they were added. Every read
     * and write synchronizes on the set itself.
     */
    val delegates: LinkedHashSet<SdkDelegate> = LinkedHashSet()

    /**
     * resetSensorSnapshotInterval sets this back to 2 and refuses to change it while a trip is
     * active.
     */
    var sensorSnapshotInterval = 2

    /**
     * optIn uses this to report an already valid license directly, instead of waiting for a
     * license delegate.
     */
    val licenseCallback = LicenseCallback(0, this)

    /**
     * Non-null while a trip is running. stop, initWithConfig and resetSensorSnapshotInterval
     * branch on it, and getActiveTrip reads it under the companion lock.
     */
    var activeTrip: TripRecord? = null
    var license: License? = null
    var configuration: LaunchConfiguration? = null
    var scheduler: ScheduledThreadPoolExecutor? = null
    /**
     * When true, shutdownSDK calls resetManualMode, which sets it back to false.
     */
    var restartAfterShutdown = false

    /**
     * cancelTimeout cancels and nulls this together with scheduler under the companion lock.
     */
    var timeoutTimer: TimeoutTimer? = null
    @JvmField var timer: CountDownTimer? = null

    var job: Job? = null
    /**
     * Collector jobs created by initWithConfig. Each is cancelled there before being replaced, and
     * cancelled and nulled in resetState, so repeated configuration never leaves two collectors on
     * one flow.
     */
    var tripEventJob: Job? = null
    var licenseJob: Job? = null
    var errorJob: Job? = null
    var stateJob: Job? = null

    /**
     * All four status fields are set to 1 under the settings lock before any collector is
     * launched, so a handler that fires early reads a defined state.
     */
    init {
        synchronized(SdkSettings.lock) {
            SdkSettings.sdkStatus = 1
            SdkSettings.mode = 1
            SdkSettings.tripStatus = 1
            SdkSettings.crashStatus = 1
        }
        val networkMonitor = NetworkMonitor.getInstance()
        networkMonitor.connectivityManager.registerDefaultNetworkCallback(networkMonitor.networkCallback)
        delegates.clear()
        resetSensorSnapshotInterval()
        // Network-state changes go to AndroidAutoStateHandler with selector 0 and crash monitor
        // booleans with selector 1. Each collector passes its own number to ErrorLogCoroutine.
        NetworkMonitor.getInstance().networkState
            .onEach(AndroidAutoStateHandler(this, 0))
            .catch { ErrorLogCoroutine.log(0, it) }
            .launchIn(backgroundScope)
        (SdkSettings.crashMonitor.eventChannel as Flow<Boolean>)
            .onEach(AndroidAutoStateHandler(this, 1))
            .catch { ErrorLogCoroutine.log(1, it) }
            .launchIn(backgroundScope)
        // Constructed only for what its constructor does; no reference to it is kept.
        DeviceStateObserver()
        val contextProvider = AppContextProvider()
        // The three motion monitor channels share this separate IO scope and one
        // AppContextProvider. Each channel goes to EventSyncLambda with its own selector: 0, 1 or
        // 2.
        val sensorScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
        SdkSettings.getMotionMonitor().priorityChannel.flow
            .onEach(EventSyncLambda(contextProvider, null, 0) as suspend (Any?) -> Unit)
            .catch { ErrorLogCoroutine.log(9, it) }
            .launchIn(sensorScope)
        SdkSettings.getMotionMonitor().backlogChannel.flow
            .onEach(EventSyncLambda(contextProvider, null, 1) as suspend (Any?) -> Unit)
            .catch { ErrorLogCoroutine.log(11, it) }
            .launchIn(sensorScope)
        SdkSettings.getMotionMonitor().syncChannel.flow
            .onEach(EventSyncLambda(contextProvider, null, 2) as suspend (Any?) -> Unit)
            .catch { ErrorLogCoroutine.log(12, it) }
            .launchIn(sensorScope)
        // Double-checked locking. The outer test skips the lock once the locator exists; the inner
        // test stops two threads that both saw null from creating two instances. ErrorReporter,
        // EmergencyDispatcher and SyncScheduler use the same pattern below.
        if (ServiceLocator.instance == null) {
            synchronized(ServiceLocator.lock) {
                if (ServiceLocator.instance == null) {
                    ServiceLocator.instance = ServiceLocator()
                }
            }
        }
        val locator = ServiceLocator.instance!!
        // Every SdkCore construction replaces the locator's provider.
        locator.provider = DefaultProvider()
    }

    /**
     * The event is converted and saved before the trip is touched, so it is stored even when no
     * trip is active. With a trip, the trip's end time becomes the event timestamp, it is marked
     * finished and written back, and delegates get its TripInfo. activeTrip is then cleared and
     * action 6 is sent in every case.
     */
    suspend fun handleTripEvent(event: TripEvent) {
        val record = toEventRecord(event)
        saveEvent(event, record)
        val trip = activeTrip
        if (trip != null) {
            trip.endTime = event.timestamp
            val repository = dataRepository
            trip.finished = true
            repository.database.tripDao().updateTrip(trip)
            notifyDelegates(DelegateInvoker(TripInfo(trip), 0))
        }
        activeTrip = null
        notifyDelegates(SdkAction(6))
    }

    /**
     * Only the device name is matched against the saved Bluetooth list; the id goes only to the
     * log and to delegates. Delegates are notified whether or not a trip start was triggered.
     */
    fun onBluetoothAudioConnected(id: String, name: String) {
        Log2.debug(TAG, "Bluetooth audio device connected, (id=$id, name $name)")
        // A trip start fires with code 32 only when all three hold: the name is in the stored
        // list, the device monitor has at least one sensor reason, and the trip state is active.
        if (SdkConfigStore.loadBluetoothDevices()
                .contains(name) && !SdkSettings.getDeviceMonitor().sensorReasons.isEmpty() && SdkSettings.isTripStateActive()
        ) {
            Log2.debug(TAG, "Possible Trip Start from bluetooth audio device: $name")
            SmartTripTrigger.triggerSmartTripFromLocation(32)
        }
        notifyDelegates(DatabaseMigration(1, id, name))
    }

    /**
     * Returns the first failure from consent, the network check or initWithConfig. If a license is
     * already Valid, it reports it through licenseCallback and succeeds at once. Otherwise it
     * suspends until the delegate added below resumes it.
     */
    suspend fun optIn(
        apiKey: String,
        apiSecret: String,
        apiEndpoint: String,
        userId: String,
        enableBackgroundLocation: Boolean
    ): ErrorCode {
        if (getUserId() == userId && SdkConfigStore.prefs.getString(
                "consent",
                null
            ) == "granted"
        ) {
            Log2.debug(TAG, "opt-in - this user is already opt-in: $userId")
        }

        Log2.debug(TAG, "opt-in - userConsent for $userId.")
        // Consent is stored before configuration, so a later failure in initWithConfig still
        // leaves the user id and granted consent saved.
        val consentResult = setConsent(userId, true)
        val context = AppContextProvider.getContext()
        if (Build.VERSION.SDK_INT >= 30) {
            SdkSettings.reportProcessExitInfo(context)
        }
        if (consentResult != ErrorCode.SUCCESS) {
            Log2.debug(TAG, "opt-in - user consent failed $consentResult.")
            return consentResult
        }
        // The network is required only when the license manager returns false from isTimeLimited.
        if (!LicenseManager.getInstance().isTimeLimited() && !NetworkMonitor.getInstance().hasInternetCapability()) {
            Log2.debug(TAG, "opt-in - No network connection")
            return ErrorCode.NO_NETWORK
        }
        Log2.debug(TAG, "opt-in - initWithConfig.")
        val holder = SdkSettings.settingsCache()
        // apiEndpoint is passed twice to createConfig, and the current emergency props carry over
        // into the new config.
        val initResult = initWithConfig(
            holder.createConfig(apiKey, apiSecret, apiEndpoint, apiEndpoint, getEmergencyEventProps())
        )
        if (initResult != ErrorCode.SUCCESS) {
            Log2.debug(TAG, "opt-in - initWithConfig result $initResult")
            return initResult
        }

        // Checked after initWithConfig, which starts the license collector on success, so a
        // license already held in memory skips the wait.
        val currentLicense = license
        if (currentLicense != null) {
            val status = currentLicense.status
            if (status == LicenseStatus.Valid) {
                Log2.debug(TAG, "opt-in - found an existing license.")
                licenseCallback.invoke(status, enableBackgroundLocation)
                return ErrorCode.SUCCESS
            }
        }

        // Completes once the license delegate reports the license state.
        return suspendCancellableCoroutine<ErrorCode> { continuation ->
            Log2.debug(TAG, "opt-in - adding license delegate")
            // The callback gets the continuation and the background-location flag. The coroutine
            // stays suspended until the callback resumes the continuation.
            addDelegate(LicenseOptInCallback(this, continuation, enableBackgroundLocation))
            // runBlocking blocks the calling thread inside the suspendCancellableCoroutine block
            // until logOptInCallHome finishes.
            runBlocking { logOptInCallHome() }
        }
    }

    /**
     * Removing a delegate during a dispatch affects only later notifyDelegates calls, because each
     * dispatch works on a copy.
     */
    fun removeDelegate(delegate: SdkDelegate) {
        synchronized(this.delegates) {
            this.delegates.remove(delegate)
        }
    }

    /**
     * Copies the set under its lock and dispatches the copy on mainScope. Delegates may therefore
     * add or remove delegates inside a callback, and the caller returns before any delegate runs.
     */
    fun notifyDelegates(action: (SdkDelegate) -> Any?) {
        val set: Set<SdkDelegate>
        synchronized(this.delegates) {
            set = this.delegates.toSet()
        }
        this.mainScope.launch { dispatchToDelegates(set, action) }
    }

    /**
     * While activeTrip is set, this logs and reports PROCESSING_ERROR instead of changing the
     * interval. Otherwise the interval goes back to 2.
     */
    fun resetSensorSnapshotInterval() {
        if (this.activeTrip != null) {
            if (ErrorReporter.instance == null) {
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            ErrorReporter.instance!!.report(ErrorCode.PROCESSING_ERROR)
            Log2.error(TAG, "Cannot set sensorSnapshotInterval while trip is active.")
            return
        }
        this.sensorSnapshotInterval = 2
    }

    /**
     * Returns SUCCESS at once if the SDK is already active. Otherwise it registers the battery
     * receiver, emits the current power mode, restarts the error and sensor-reason collectors,
     * validates the three config strings, and checks Play Services and sensors. A clean start sets
     * SDK status 3 and notifies action 13. Blank config fields return INVALID_SDK_CONFIGURATION
     * before status is touched; every other failure resets status to 1 and returns FAILURE.
     */
    fun initWithConfig(config: SdkConfig): ErrorCode {
        if (SdkSettings.isSdkActive()) return ErrorCode.SUCCESS
        val receiver = SdkSettings.batteryMonitor
        val context = AppContextProvider.getContext()
        synchronized(BatteryReceiverRegistry.lock) {
            receiver.register()
        }
        // "power" is the value of Context.POWER_SERVICE.
        val manager = context.getSystemService("power") as PowerManager
        Log2.debug(
            BatteryReceiverRegistry.TAG,
            "Trigger initial power mode value through power save flag: " + manager.isPowerSaveMode
        )
        // Called through the shared instance. lowBattery is null, so emitPowerMode derives it from
        // the battery level.
        instance.emitPowerMode(manager.isPowerSaveMode, null)
        // Cancelled before reassignment, so a second call does not leave two collectors on the
        // error flow.
        errorJob?.cancel(null)
        this.errorJob = ErrorReporter.getInstance().errors.flow
            .onEach { processErrorCode(this, it) }
            .catch { ErrorLogCoroutine.log(3, it) }
            .launchIn(backgroundScope)
        stateJob?.cancel(null)
        // Each emitted set of start reasons goes to processSensorSet. The unchecked cast relies on
        // the flow carrying Set<StartReason>.
        this.stateJob = SdkSettings.getDeviceMonitor().mSensorStartReason.flow
            .onEach { @Suppress("UNCHECKED_CAST") processSensorSet(this, it as Set<StartReason>) }
            .catch { ErrorLogCoroutine.log(1, it) }
            .launchIn(backgroundScope)

        // isBlank treats an empty or whitespace-only key as missing.
        if (config.apiKey.isBlank()) {
            Log.e(TAG, "Incorrect apiKey in Nimbo Mobile SDK initialization")
            ErrorReporter.getInstance().report(ErrorCode.INVALID_SDK_CONFIGURATION)
            return ErrorCode.INVALID_SDK_CONFIGURATION
        }
        if (config.apiSecret.isBlank()) {
            Log.e(TAG, "Incorrect apiSecret in Nimbo Mobile SDK initialization")
            ErrorReporter.getInstance().report(ErrorCode.INVALID_SDK_CONFIGURATION)
            return ErrorCode.INVALID_SDK_CONFIGURATION
        }
        if (config.apiEndpoint.isBlank()) {
            Log.e(TAG, "Incorrect API endpoint in Nimbo Mobile SDK initialization")
            ErrorReporter.getInstance().report(ErrorCode.INVALID_SDK_CONFIGURATION)
            return ErrorCode.INVALID_SDK_CONFIGURATION
        }
        // Status 2 covers the compatibility checks. Success moves it to 3 and the failure paths
        // move it to 1.
        SdkSettings.setSdkStatus(2)
        val appContext = AppContextProvider.getContext()
        val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            appContext,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        var missingSensors = ""
        var issues: String
        // Any result other than 0, the success code of GoogleApiAvailability, means Play Services
        // are missing or unusable. This is reported but does not stop configuration.
        if (playServicesStatus != 0) {
            ErrorReporter.getInstance().report(ErrorCode.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE)
            issues = "Google Play Services missing\n"
        } else {
            issues = ""
        }
        // detect returns a bit set of SensorType values, and each missing capability appends one
        // line to missingSensors. For example, a device lacking only the gyroscope bit yields "-
        // Gyroscope sensor\n".
        val available = SensorCapabilities.detect(appContext)
        val gps = SensorType.GPS.value
        val nativeActivity = SensorType.NATIVE_ACTIVITY_MONITOR.value
        val accelerometer = SensorType.CORRECTED_ACCELEROMETER.value
        val linearAccelerometer = SensorType.RAW_ACCELEROMETER.value
        val gyroscope = SensorType.GYROSCOPE.value
        val magnetometer = SensorType.MAGNETOMETER.value
        // The per-bit tests run only when the available value is numerically below the OR of the
        // seven required bits. SCREEN_ON_OFF counts toward that bound but has no line of its own.
        if (available < (gps or nativeActivity or accelerometer or linearAccelerometer or gyroscope or magnetometer or SensorType.SCREEN_ON_OFF.value)) {
            if ((available and gps) != gps) {
                missingSensors = "- GPS Sensor\n"
            }
            if ((available and nativeActivity) != nativeActivity) {
                missingSensors = missingSensors + "- Native activity detection\n"
            }
            if ((available and accelerometer) != accelerometer) {
                missingSensors = missingSensors + "- Accelerometer sensor\n"
            }
            if ((available and linearAccelerometer) != linearAccelerometer) {
                missingSensors = missingSensors + "- Linear accelerometer sensor\n"
            }
            if ((available and gyroscope) != gyroscope) {
                missingSensors = missingSensors + "- Gyroscope sensor\n"
            }
            // The magnetometer branch also joins missingSensors onto issues. issues therefore ends
            // up as the Play Services line, if any, followed by every missing-sensor line.
            issues = issues + if ((available and magnetometer) != magnetometer) {
                missingSensors + "- Magnetometer sensor\n"
            } else {
                missingSensors
            }
        }

        issues.isBlank()

        Log2.debug(TAG, "checkDeviceCompatibility -> pass")

        // A clean configuration needs no started mode, no active trip and no pending shutdown. An
        // already started SDK falls to the else branch below.
        if (!isStarted() && this.activeTrip == null) {
            if (!SdkSettings.isTripPending()) {
                val sALConfiguration: SALConfiguration = SalHandles.configuration
                sALConfiguration.setLeftSideDriver(true)
                SalHandles.library.updateConfigurationParameters(sALConfiguration)
                tripEventJob?.cancel(null)
                // Events dispatched through TripEventDispatcher, including acknowledgements from
                // sendUserAcknowledgement, reach processImpactEvent through this collector.
                this.tripEventJob = TripEventDispatcher.getInstance().events
                    .onEach { processImpactEvent(this, it) }
                    .catch { ErrorLogCoroutine.log(5, it) }
                    .launchIn(backgroundScope)
                licenseJob?.cancel(null)
                // Each license status event is handed to a new TripReasonCollector.
                this.licenseJob = (LicenseManager.getInstance().events as Flow<Any?>)
                    .onEach { TripReasonCollector(this).collect(it as License) }
                    .catch { ErrorLogCoroutine.log(6, it) }
                    .launchIn(backgroundScope)
                // Drops cached events from any earlier session before the SDK reports itself
                // configured.
                synchronized(EventCache.lock) {
                    EventCache.entries.clear()
                }
                SdkSettings.setSdkStatus(3)
                notifyDelegates(SdkAction(13))
                return ErrorCode.SUCCESS
            }
            // Reached when isTripPending is true.
            Log2.error(TAG, "Cannot configure SDK while SDK is shutting down")
            if (ErrorReporter.instance == null) {
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            ErrorReporter.instance!!.report(ErrorCode.PROCESSING_ERROR)
        } else {
            if (this.activeTrip != null) {
                Log2.error(
                    TAG,
                    "NimboSDK with an active trip has already been started, did you call initWithConfig again by an error?"
                )
            } else {
                Log2.error(
                    TAG,
                    "NimboSDK has already been started, did you call initWithConfig again by an error?"
                )
            }
            ErrorReporter.getInstance().report(ErrorCode.INVALID_SDK_CONFIGURATION)
        }
        // Every path that reaches here returns FAILURE with status back at 1.
        SdkSettings.setSdkStatus(1)
        return ErrorCode.FAILURE
    }

    /**
     * Builds the record with EventMapper and then adds three things. Emergency types get a copy of
     * the emergency props when any are set, USER_ACKNOWLEDGEMENT gets the acknowledgement, and
     * AWARENESS gets the g-force list.
     */
    fun toEventRecord(event: TripEvent): EventRecord {
        val record = EventMapper.toRecord(event)
        if (emergencyEventTypes.contains(event.type) && !getEmergencyEventProps().isEmpty()) {
            // A new HashMap, so later setContext or setEmergencyEventProps calls do not change a
            // record already built.
            record.emergencyEventProps = HashMap<String, Any>(getEmergencyEventProps())
            Log2.debug(TAG, "Emergency event props: ${getEmergencyEventProps()}")
        }
        val eventType = event.type
        if (eventType == EventType.USER_ACKNOWLEDGEMENT) {
            record.acknowledgement = event.acknowledgement
        }
        if (eventType == EventType.AWARENESS) {
            val tripAwarenessPayload = event.sequenceGenerator
            // A missing awareness payload gives an empty list, never null.
            record.awarenessInfoGForce = if (tripAwarenessPayload != null) {
                tripAwarenessPayload.config.toList()
            } else {
                emptyList()
            }
        }
        return record
    }

    /**
     * Checks run in this order: blank id, pending shutdown, revoking while the trip state is
     * active, and a different stored user id. Each failed check reports and returns its error
     * code. Revoking stops a running trip and returns whatever shutdownSDK returns. Granting
     * writes the id and consent to preferences and a consent row to the database.
     */
    suspend fun setConsent(userId: String, granted: Boolean): ErrorCode {
        if (userId.isBlank()) {
            Log2.error(TAG, "Invalid userId (=blank).")
            ErrorReporter.getInstance().report(ErrorCode.INVALID_USERID)
            return ErrorCode.INVALID_USERID
        }

        if (SdkSettings.isTripPending()) {
            Log2.error(TAG, "Cannot set consent when SDK is shutting down")
            ErrorReporter.getInstance().report(ErrorCode.PROCESSING_ERROR)
            return ErrorCode.PROCESSING_ERROR
        }

        if (SdkSettings.isTripActive() && !granted) {
            Log2.error(TAG, "Cannot revoke consent when SDK has been shutdown")
            ErrorReporter.getInstance().report(ErrorCode.PROCESSING_ERROR)
            return ErrorCode.PROCESSING_ERROR
        }

        // A stored user can be replaced only by revoking first. The same id is accepted again, so
        // optIn can call this repeatedly for one user.
        if (getUserId() != null && getUserId() != userId) {
            Log2.error(TAG, "Invalid userId $userId")
            ErrorReporter.getInstance().report(ErrorCode.INVALID_USERID)
            return ErrorCode.INVALID_USERID
        }

        if (!granted) {
            if (activeTrip != null) {
                stop()
            }
            return shutdownSDK()
        }

        SdkConfigStore.prefs.edit().putString("userId", userId).apply()
        SdkConfigStore.prefs.edit().putString("consent", "granted").apply()
        val repository = dataRepository
        val consent = ConsentEntity(userId, "granted")
        repository.database.consentDao().insertConsent(consent)
        return ErrorCode.SUCCESS
    }

    /**
     * The record is saved through the repository first, so delegates hear about it only after
     * storage returns. Emergency types also post ClearTask(2) to the lazily created
     * EmergencyDispatcher.
     */
    suspend fun saveEvent(event: TripEvent, record: EventRecord) {
        dataRepository.saveEvent(record)
        if (emergencyEventTypes.contains(event.type)) {
            if (EmergencyDispatcher.instance == null) {
                synchronized(EmergencyDispatcher.lock) {
                    if (EmergencyDispatcher.instance == null) {
                        EmergencyDispatcher.instance = EmergencyDispatcher()
                    }
                }
            }
            EmergencyDispatcher.instance!!.post(ClearTask(2))
        }
        notifyDelegates(SdkEventHandler(event, 0))
    }

    /**
     * Cancels the countdown timer under the companion lock, clears driving mode and notifies
     * action 12. When sendTelemetry is true, it also publishes telemetry event 10 with the current
     * location. resetManualMode passes false and publishes its own event instead.
     */
    fun stopDrivingMode(sendTelemetry: Boolean) {
        synchronized(lock) {
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
        }

        setDrivingMode(false)

        notifyDelegates(SdkAction(12))

        if (sendTelemetry) {
            val metadata = JsonPayload()
            val source = EventSource.MiridexMobileSDK
            val currentTimeMillis = System.currentTimeMillis()
            val userId = getUserId()
            val telemetry = TelemetryEvent(10)
            telemetry.source = source
            telemetry.eventType = 2
            telemetry.payload = metadata
            // The user id is set only when one is stored, so telemetry can still be published
            // after the id is cleared.
            if (userId != null) {
                telemetry.userId = userId
            }
            telemetry.timestamp = currentTimeMillis
            telemetry.publishWithLocation()
        }
    }

    /**
     * Reads the sticky ACTION_BATTERY_CHANGED intent; registerReceiver with a null receiver
     * registers nothing and only returns that intent. The raw EXTRA_LEVEL defaults to -1.
     */
    fun emitPowerMode(powerSaveMode: Boolean, lowBattery: Boolean?) {
        val context = AppContextProvider.getContext()
        val intent =
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        var batteryPercentage: Int = -1
        if (intent != null) {
            batteryPercentage = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        }

        // On API 33 and above, standby comes from PowerManager. Below that, it uses the same
        // threshold of 20 as low battery.
        val isPowerStandby: Boolean = if (Build.VERSION.SDK_INT >= 33) {
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isLowPowerStandbyEnabled
        } else {
            batteryPercentage <= 20
        }
        // An explicit lowBattery wins. Otherwise a level of 20 or below counts as low: level 15
        // gives true, level 21 gives false, and a missing intent (level -1) also gives true.
        val isLowBattery = lowBattery ?: (batteryPercentage <= 20)
        val mode = PowerMode(batteryPercentage, powerSaveMode, isPowerStandby, isLowBattery)
        Log2.debug(TAG, "Power mode emit: $mode")
        // Emitted to powerChannel before delegates are notified. ModeAction with selector 1
        // carries the same PowerMode.
        powerChannel.tryEmit(mode)
        notifyDelegates(ModeAction(1, mode))
    }

    /**
     * Adding a delegate that is already present changes nothing, since delegates is a set.
     */
    fun addDelegate(delegate: SdkDelegate) {
        synchronized(this.delegates) {
            this.delegates.add(delegate)
        }
    }

    /**
     * Returns PROCESSING_ERROR, checked under the companion lock, if the trip status is already
     * active or pending or no configuration exists. Otherwise it sets trip status 2, records
     * revoked consent, publishes shutdown telemetry and waits in delayForOptIn. It then cancels
     * pending scheduled checks, stops location updates, unwinds manual mode, driving mode and the
     * timeout, and runs resetState, which ends with trip status 3.
     */
    suspend fun shutdownSDK(): ErrorCode {
        synchronized(lock) {
            if (SdkSettings.isTripActive()) {
                Log2.error(TAG, "shutdownSDK() - Nimbo SDK is already shut down.")
                ErrorReporter.getInstance().report(ErrorCode.PROCESSING_ERROR)
                return ErrorCode.PROCESSING_ERROR
            } else if (SdkSettings.isTripPending()) {
                Log2.error(TAG, "shutdownSDK() - Nimbo SDK is already shutting down.")
                ErrorReporter.getInstance().report(ErrorCode.PROCESSING_ERROR)
                return ErrorCode.PROCESSING_ERROR
            } else if (!SdkSettings.settingsCache().isConfigured()) {
                Log2.error(
                    TAG,
                    "Missing SDK configuration, did you forget to call initWithConfig?"
                )
                ErrorReporter.getInstance().report(ErrorCode.PROCESSING_ERROR)
                return ErrorCode.PROCESSING_ERROR
            }
        }
        SdkSettings.setTripStatus(2)

        val userId = getUserId()
        // A revoked row is written only when consent was granted before, so a revoke without prior
        // consent adds no row.
        if (userId != null && SdkConfigStore.prefs.getString("consent", null) == "granted") {
            val repository = dataRepository
            val consent = ConsentEntity(userId, "revoked")
            repository.database.consentDao().insertConsent(consent)
        }

        val metadata = JsonPayload()
        val source = EventSource.MiridexMobileSDK
        val currentTimeMillis = System.currentTimeMillis()
        if (!TextUtil.isEmpty("Nimbo SDK is shutting down, forced shutdown true, removeAllData true")) {
            metadata.addProperty("msg", "Nimbo SDK is shutting down, forced shutdown true, removeAllData true")
        }
        val currentUserId = getUserId()
        val telemetry = TelemetryEvent(1)
        telemetry.source = source
        telemetry.eventType = 5
        telemetry.payload = metadata
        if (currentUserId != null) {
            telemetry.userId = currentUserId
        }
        telemetry.timestamp = currentTimeMillis
        telemetry.publish()

        if (trackingEnabled) {
            TaskQueue.getInstance().post(ClearTask(2))
            // Blocks the calling thread until delayForOptIn returns, even though shutdownSDK is
            // itself a suspend function.
            runBlocking { delayForOptIn() }
        }

        // Under its lock, cancels each still-active continuation in ScheduledChecks and empties
        // the list, so no scheduled check resumes after teardown.
        synchronized(ScheduledChecks.lock) {
            for (continuation in ScheduledChecks.pending) {
                if (continuation.isActive) continuation.cancel(null)
            }
            ScheduledChecks.pending.clear()
        }

        LocationController.get().locationSensor.stopLocationUpdates()
        // When restartAfterShutdown is set, resetManualMode calls stopDrivingMode(false), which
        // sets crash status 4. isDrivingModeActive is then false, so the next line skips
        // stopDrivingMode(true).
        if (restartAfterShutdown) resetManualMode()
        if (isDrivingModeActive()) stopDrivingMode(true)
        if (timeoutTimer != null) cancelTimeout()
        // resetState also starts its first step asynchronously on backgroundScope.
        resetState()
        return ErrorCode.SUCCESS
    }

    /**
     * Enabling sets crash status 2, which isDrivingModeActive counts as active. It also requests
     * MANUAL_CARMODE sensors, adds the withoutSmartTripDetection reason and notifies action 4.
     * Disabling sets crash status 4, clears the manual request and removes that reason, without
     * notifying.
     */
    fun setDrivingMode(enabled: Boolean) {
        val drivingComponent = SdkSettings.withoutSmartTripDetection
        if (enabled) {
            SdkSettings.setCrashStatus(2)
            SensorRequests.manualRequests = SdkRequest.MANUAL_CARMODE.value
            SdkSettings.getDeviceMonitor().addSensorReason(drivingComponent)
            notifyDelegates(SdkAction(4))
            return
        }

        SdkSettings.setCrashStatus(4)
        SensorRequests.manualRequests = 0
        SdkSettings.getDeviceMonitor().removeSensorReason(drivingComponent)
    }

    /**
     * Shuts down the scheduler and cancels timeoutTimer under the companion lock, so other callers
     * see both nulled together. It then clears the in-call timer flag, notifies action 5 and
     * publishes telemetry event 16.
     */
    fun cancelTimeout() {
        synchronized(lock) {
            scheduler?.shutdown()
            scheduler = null
            timeoutTimer?.cancel()
            timeoutTimer = null
        }
        SdkSettings.getDeviceMonitor().update(SdkSettings.checkInCallTimer, false)
        notifyDelegates(SdkAction(5))
        val metadata = JsonPayload()
        val source = EventSource.MiridexMobileSDK
        val currentTimeMillis = System.currentTimeMillis()
        val userId = getUserId()
        val telemetry = TelemetryEvent(16)
        telemetry.source = source
        telemetry.eventType = 2
        telemetry.payload = metadata
        if (userId != null) {
            telemetry.userId = userId
        }
        telemetry.timestamp = currentTimeMillis
        telemetry.publishWithLocation()
    }

    /**
     * Needs either a started mode or recording; otherwise it reports PROCESSING_ERROR and returns.
     * During teardown the mode is 7 or 4, values isStarted still accepts. It becomes 1 at the end,
     * just before delegates receive action 15.
     */
    fun stop() {
        if (!isStarted() && !SdkSettings.isRecording()) {
            Log2.error(TAG, "Nimbo SDK is not started, cannot stop.")
            if (ErrorReporter.instance == null) {
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            ErrorReporter.instance!!.report(ErrorCode.PROCESSING_ERROR)
            return
        }
        val metadata = JsonPayload()
        val source = EventSource.MiridexMobileSDK
        val currentTimeMillis = System.currentTimeMillis()
        val userId = getUserId()!!
        val telemetry = TelemetryEvent(25)
        telemetry.source = source
        telemetry.eventType = 5
        telemetry.payload = metadata
        telemetry.userId = userId
        telemetry.timestamp = currentTimeMillis
        telemetry.publishWithLocation()
        if (SdkSettings.isTripStateActive()) {
            SdkSettings.setMode(7)
        } else {
            SdkSettings.setMode(4)
        }
        // Captured before any teardown. It decides both the trip-stop emit and whether
        // high-accuracy GPS is switched off.
        val hadActiveTrip = activeTrip != null

        if (hadActiveTrip) {
            // A running trip is ended through the smart trip channel with reasons 512.
            SmartTripTrigger.channel.tryEmit(
                BehaviorSdkOperation(stopTrip = true, reasons = 512)
            )
        }
        val motionTrigger = sensorTrigger
        // The sensor is dropped under the trigger's lock. start checks and registers it under the
        // same lock, so the two cannot interleave.
        synchronized(SignificantMotionTrigger.lock) {
            motionTrigger.sensor = null
        }
        TaskQueue.getInstance().post(ClearTask(2))
        LocationController.get().locationSensor.stopLocationUpdates()
        SdkSettings.tripDetector().reset()
        val registry = SdkSettings.getDeviceMonitor()
        registry.previousActivity = ActivityType.Unknown
        registry.currentActivity = ActivityType.Unknown

        // While a trip is still ending, high-accuracy GPS stays on.
        if (!hadActiveTrip) SdkSettings.gpsHighAccuracy.value = false

        SdkSettings.crashMonitor.stop()
        ActivityRecognitionManager.get().unregisterTransitions {}
        GeofenceManager.getInstance().removeGeofences()

        if (SyncScheduler.instance == null) {
            synchronized(SyncScheduler.lock) {
                if (SyncScheduler.instance == null) {
                    SyncScheduler.instance = SyncScheduler()
                }
            }
        }
        SyncScheduler.instance!!.schedule()

        // Repeats the mode choice from above, now also removing the matching sensor reason. Smart
        // detection sets dataSyncAfterSmartTripDetection; the other branch clears
        // persistentWithoutSmartTripDetection.
        if (SdkSettings.isTripStateActive()) {
            SdkSettings.setMode(7)
            SdkSettings.getDeviceMonitor().removeSensorReason(SdkSettings.smartTripDetection)
            SdkSettings.getDeviceMonitor().update(SdkSettings.dataSyncAfterSmartTripDetection, true)
        } else {
            SdkSettings.setMode(4)
            SdkSettings.getDeviceMonitor().removeSensorReason(SdkSettings.withoutSmartTripDetection)
            SdkSettings.getDeviceMonitor().update(SdkSettings.persistentWithoutSmartTripDetection, false)
        }
        SdkConfigStore.saveSdkState(TrackingMode.Stopped)
        SdkSettings.setMode(1)
        notifyDelegates(SdkAction(15))
    }

    /** Ends the detected trip: the trip detector gets a stop (StopCheckHandler). */
    fun stopTrip() {
        OperationBus.operations.post(BehaviorSdkOperation(stopTrip = true, reasons = 512))
    }

    /**
     * Unlike a direct stopDrivingMode call, this requires failsPreCheck to pass and always
     * publishes the driving-mode telemetry.
     */
    fun stopDriving() {
        if (failsPreCheck()) return
        stopDrivingMode(true)
    }

    /**
     * Clears restartAfterShutdown first, then stops driving mode without its telemetry. It
     * notifies action 11 and publishes telemetry event 13 instead.
     */
    fun resetManualMode() {
        this.restartAfterShutdown = false
        stopDrivingMode(false)
        notifyDelegates(SdkAction(11))
        val metadata = JsonPayload()
        val source = EventSource.MiridexMobileSDK
        val currentTimeMillis = System.currentTimeMillis()
        val userId = getUserId()
        val telemetry = TelemetryEvent(13)
        telemetry.source = source
        telemetry.eventType = 2
        telemetry.payload = metadata
        if (userId != null) {
            telemetry.userId = userId
        }
        telemetry.timestamp = currentTimeMillis
        telemetry.publishWithLocation()
    }

    /**
     * Returns the SDK to an unconfigured state. It stops sensors and location, clears pending
     * trips, caches, stored data and preferences, and cancels periodic work and the collectors
     * from initWithConfig. Trip status 3 is set last. Delegates get action 7 before the
     * preferences are wiped.
     */
    fun resetState() {
        // Launched on backgroundScope without waiting, so TaskCoroutine runs alongside the
        // synchronous steps below.
        this.backgroundScope.launch(block = TaskCoroutine(this, null, 1) as suspend CoroutineScope.() -> Unit)
        val motionTrigger = sensorTrigger
        synchronized(SignificantMotionTrigger.lock) {
            motionTrigger.sensor = null
        }
        LocationController.get().locationSensor.stopLocationUpdates()
        // The pending trip and its session are cleared together under the same lock.
        synchronized(PendingTrip.lock) {
            PendingTrip.current = null
            PendingTrip.session = null
        }
        SdkSettings.tripDetector().reset()
        TaskQueue.getInstance().post(ClearTask(2))
        val locationController = LocationController.get()
        // The controller's start reasons are logged when present and cleared under its lock.
        synchronized(LocationController.lock) {
            if (!locationController.reasons.isEmpty()) {
                Log2.debug("n", "Removing these reasons because of shutdown " + locationController.reasons)
                locationController.reasons.clear()
            }
        }
        locationController.locationSensor.stopLocationUpdates()
        SdkSettings.getDeviceMonitor().screenOn = false
        locationController.locationSensor.stopLocationUpdates()
        // Saves an empty props map into the config before SdkSettings.clear runs.
        setEmergencyEventProps(HashMap<String, String>())
        SdkSettings.clear()
        // Cancels both periodic WorkManager jobs by their unique names.
        androidx.work.impl.WorkManagerImpl.getInstance(AppContextProvider.getContext()).cancelUniqueWork("MiridexSDK-PeriodicHealthCheck")
        AppContextProvider.getInstance()
        androidx.work.impl.WorkManagerImpl.getInstance(AppContextProvider.getContext()).cancelUniqueWork("MiridexSDK-PeriodicCallHomeManager")
        SdkConfigStore.prefs.edit().putLong("lastCallHomeTime", 0L).apply()
        val receiver = SdkSettings.batteryMonitor
        // Pairs with the register call in initWithConfig, under the same registry lock.
        synchronized(BatteryReceiverRegistry.lock) {
            receiver.unregister()
        }
        synchronized(EventCache.lock) {
            EventCache.entries.clear()
        }
        synchronized(SpeedTracker.lock) {
            SpeedTracker.samples.clear()
        }
        SpeedTracker.maxSpeed = 0.0
        SpeedTracker.reset()
        // Restores the request bits that start changed.
        SensorRequests.activeRequests = SensorRequests.defaultRequests
        this.activeTrip = null
        SdkConfigStore.prefs.edit().putInt("dataRetentionPolicy", 2).apply()
        RetentionManager.reset()
        val registry = SdkSettings.getDeviceMonitor()
        registry.previousActivity = ActivityType.Unknown
        registry.currentActivity = ActivityType.Unknown
        registry.sensorReasons.clear()
        registry.foregroundReasons.clear()
        SdkSettings.stopForegroundService()
        resetSensorSnapshotInterval()
        // Iterates a HashSet copy because removeSensorReason changes the monitor's own set.
        for (component in HashSet(SdkSettings.getDeviceMonitor().sensorReasons)) {
            SdkSettings.getDeviceMonitor().removeSensorReason(component)
        }
        val tripDataCache = TripDataCache.getInstance()
        tripDataCache.trips.clear()
        tripDataCache.events.clear()
        tripDataCache.locations.clear()
        // Cancelling and nulling these jobs lets the next initWithConfig start fresh collectors.
        this.tripEventJob?.cancel(null)
        this.tripEventJob = null
        this.licenseJob?.cancel(null)
        this.licenseJob = null
        this.errorJob?.cancel(null)
        this.errorJob = null
        this.stateJob?.cancel(null)
        this.stateJob = null
        // Clears pending and processed analysis items and returns the phase to IdlePhase. It also
        // empties every session before clearing the session list.
        val engine = TripProcessor.engine
        val analysisState = engine.state as AnalysisState
        (analysisState.pending.items as MutableCollection<*>).clear()
        (analysisState.processed.items as MutableCollection<*>).clear()
        analysisState.phase.value = IdlePhase
        val sessions = engine.sessions as MutableCollection<AnalysisSession>
        for (session in sessions) {
            session.samples.clear()
            session.events.clear()
        }
        sessions.clear()
        SensorLogStore.clear()
        UploadStore.clear()
        DiagnosticsStore.clear()
        // Runs clearAllTables under the companion lock.
        clearDatabase()
        SdkConfigStore.prefs.edit().putString("userId", null).apply()
        SdkConfigStore.prefs.edit().putString("consent", "revoked").apply()
        notifyDelegates(SdkAction(7))
        // Wipes every key in the store. saveSdkState comes after the wipe, so the state it saves
        // is not erased by it. getUserId returns null from here on.
        SdkConfigStore.prefs.edit().clear().apply()
        SdkConfigStore.saveSdkState(TrackingMode.Stopped)
        // Trip status 3 is set only after all data is gone.
        SdkSettings.setTripStatus(3)
    }

    /**
     * Returns silently if failsPreCheck fails or the SDK is already recording or started. Smart
     * trip detection needs the SMART_TRIP_DETECTION license feature, otherwise
     * INSUFFICIENT_LICENSE is reported. With configuration and a user id present, it publishes
     * start telemetry, updates the request bits, sets mode and tracking state, notifies action 14
     * and arms the significant motion trigger.
     */
    fun start(smartTripDetection: Boolean) {
        if (failsPreCheck()) return
        if (SdkSettings.isRecording()) {
            return
        }
        if (isStarted()) {
            return
        }
        if (SdkSettings.isTripPending()) {
            Log2.error(TAG, "Nimbo Mobile SDK is shutting down - cannot start car mode.")
            ErrorReporter.getInstance().report(ErrorCode.PROCESSING_ERROR)
        } else if (!smartTripDetection || LicenseManager.getInstance().hasFeature(LicenseFeature.SMART_TRIP_DETECTION)) {
            if (!SdkSettings.settingsCache().isConfigured()) {
                Log2.error(
                    TAG,
                    "Missing SDK configuration, did you forget to call initWithConfig?"
                )
                ErrorReporter.getInstance().report(ErrorCode.INVALID_SDK_CONFIGURATION)
                return
            }
            val userId = getUserId()
            if (userId == null || userId.isBlank()) {
                Log2.error(TAG, "Missing userId, did you forget to call setUserId?")
                ErrorReporter.getInstance().report(ErrorCode.INVALID_USERID)
            } else if (isStarted() || SdkSettings.isRecording()) {
                Log2.error(TAG, "NimboSDK has already been started, returning.")
            } else {
                PermissionChecker.getInstance()
                val missingPermissions = PermissionChecker.missingPermissions()
                // Each missing permission maps to its own error code, and unknown names are
                // reported as PROCESSING_ERROR. The start continues after the loop.
                if (missingPermissions.isNotEmpty()) {
                    Log2.error(TAG, "Missing permissions $missingPermissions")
                    val metadata = JsonPayload()
                    val source = EventSource.MiridexMobileSDK
                    val currentTimeMillis = System.currentTimeMillis()
                    val missingText = missingPermissions.toString()
                    if (!TextUtil.isEmpty(missingText)) {
                        metadata.addProperty("missingPermissions", missingText)
                    }
                    val telemetry = TelemetryEvent(5)
                    telemetry.source = source
                    telemetry.eventType = 3
                    telemetry.payload = metadata
                    telemetry.timestamp = currentTimeMillis
                    telemetry.publishWithLocation()
                    for (next in missingPermissions) {
                        when (next) {
                            "android.permission.ACCESS_BACKGROUND_LOCATION" -> {
                                ErrorReporter.getInstance()
                                    .report(ErrorCode.BACKGROUND_LOCATION_PERMISSION_NOT_GRANTED)
                            }

                            "android.permission.ACTIVITY_RECOGNITION" -> {
                                ErrorReporter.getInstance()
                                    .report(ErrorCode.MOTION_ACTIVITY_PERMISSION_NOT_GRANTED)
                            }

                            "android.permission.ACCESS_FINE_LOCATION" -> {
                                ErrorReporter.getInstance()
                                    .report(ErrorCode.FOREGROUND_LOCATION_PERMISSION_NOT_GRANTED)
                            }

                            "android.permission.POST_NOTIFICATIONS" -> {
                                ErrorReporter.getInstance()
                                    .report(ErrorCode.NOTIFICATION_PERMISSION_NOT_GRANTED)
                            }

                            else -> {
                                ErrorReporter.getInstance().report(ErrorCode.PROCESSING_ERROR)
                            }
                        }
                    }
                }
                PermissionChecker.getInstance()
                if (Build.VERSION.SDK_INT >= 33) {
                    PermissionChecker.isGranted("android.permission.POST_NOTIFICATIONS")
                }
                Log2.debug(TAG, "failsPreStartCheck passed, setting sSmartCarMode to: $smartTripDetection")
                val metadata = JsonPayload()
                val source = EventSource.MiridexMobileSDK
                val currentTimeMillis = System.currentTimeMillis()
                val currentUserId = getUserId()!!
                val telemetry = TelemetryEvent(24)
                telemetry.source = source
                telemetry.eventType = 5
                telemetry.payload = metadata
                telemetry.userId = currentUserId
                telemetry.timestamp = currentTimeMillis
                telemetry.publishWithLocation()
                if (smartTripDetection) {
                    SdkSettings.setMode(5)
                } else {
                    SdkSettings.setMode(2)
                    if (smartTripEnabled) {
                        SdkSettings.getDeviceMonitor().update(SdkSettings.persistentWithoutSmartTripDetection, true)
                    }
                }
                // Clears the two DISABLE_* bits and sets HZ_100_ENABLED and MOT_ENABLED. For
                // example, a value with DISABLE_AUTOMATIC_CARENTRY set loses that bit through the
                // AND with its inverse, while OR leaves bits already set unchanged.
                SensorRequests.activeRequests = SensorRequests.activeRequests and SdkRequest.DISABLE_AUTOMATIC_CARENTRY.value.inv()
                SensorRequests.activeRequests = SensorRequests.activeRequests and SdkRequest.DISABLE_CAR_EXIT_DETECTION.value.inv()
                SensorRequests.activeRequests = SensorRequests.activeRequests or SdkRequest.HZ_100_ENABLED.value
                SensorRequests.activeRequests = SensorRequests.activeRequests or SdkRequest.MOT_ENABLED.value

                val taskQueue = TaskQueue.getInstance()
                taskQueue.post(QueueTask(taskQueue, 1))
                if (smartTripDetection) {
                    // Cloud requests use cloudMotMask only with the CLOUD_MOT feature. A non-smart
                    // start forces them to 0 below.
                    SensorRequests.cloudRequests = if (LicenseManager.getInstance().hasFeature(LicenseFeature.CLOUD_MOT)) {
                        SensorRequests.cloudMotMask
                    } else {
                        0
                    }

                    // The crash monitor is stopped before a new connection job is launched on its
                    // scope, replacing any earlier job.
                    val watcher = SdkSettings.crashMonitor
                    watcher.stop()
                    watcher.connectionJob = watcher.scope.launch(block = CarConnectionCoroutine(watcher, null, 3) as suspend CoroutineScope.() -> Unit)
                    // The activity transitions and the geofences around the device start trips too.
                    ActivityTransitionTask(ActivityRecognitionManager.get(), 1).invoke()
                    GeofenceManager.getInstance().refresh()
                    if (SyncScheduler.instance == null) {
                        synchronized(SyncScheduler.lock) {
                            if (SyncScheduler.instance == null) {
                                SyncScheduler.instance = SyncScheduler()
                            }
                        }
                    }
                    SyncScheduler.instance!!.schedule()
                    SdkConfigStore.saveSdkState(TrackingMode.SmartTripDetection)
                } else {
                    SdkConfigStore.saveSdkState(TrackingMode.WithoutSmartTripDetection)
                }
                if (!smartTripDetection) {
                    SensorRequests.cloudRequests = 0
                    SdkSettings.getDeviceMonitor().addSensorReason(SdkSettings.withoutSmartTripDetection)
                }
                if (smartTripDetection) {
                    // Smart detection moves the mode from 5 to 6 only after activity transitions,
                    // geofences and sync are set up. 6 is one of the values isStarted accepts.
                    SdkSettings.setMode(6)
                }
                notifyDelegates(SdkAction(14))

                if (!smartTripDetection) {
                    // A non-smart start schedules a ModeAction check through ScheduledChecks.
                    // shutdownSDK cancels any checks still pending.
                    ScheduledChecks.schedule(ScheduledChecks(), sensorSnapshotInit, ModeAction(0, this))
                }

                val motionTrigger = sensorTrigger
                val manager = AppContextProvider.getContext()
                    .getSystemService("sensor") as SensorManager
                // 17 is the significant motion sensor type.
                motionTrigger.sensor = manager.getDefaultSensor(17)
                // Trigger sensors fire once and then disarm, so each request delivers at most one
                // event to this listener.
                val listener = SignificantMotionListener(motionTrigger, manager)
                // Registers only when the device has the sensor, and does so under the trigger's
                // lock. stop and resetState null the sensor under the same lock.
                synchronized(SignificantMotionTrigger.lock) {
                    val sensor = motionTrigger.sensor
                    if (sensor != null) {
                        manager.requestTriggerSensor(listener, sensor)
                    }
                }
            }
        } else {
            Log2.debug(TAG, "Smart trip detection license missing, returning")
            ErrorReporter.getInstance().report(ErrorCode.INSUFFICIENT_LICENSE)
        }
    }

    /**
     * Builds the TripInfo wrapper under the companion lock, or returns null when no trip is
     * running.
     */
    fun getActiveTrip(): TripInfo? {
        val info: TripInfo?
        synchronized(lock) {
            val trip = activeTrip
            info = if (trip != null) TripInfo(trip) else null
        }
        return info
    }

    companion object {

        /**
         * lateinit: these must be assigned before clearDatabase or any repository use, or Kotlin
         * throws UninitializedPropertyAccessException.
         */
        lateinit var sDatabase: MiridexSDKDatabase
        lateinit var repository: DataRepository
        lateinit var dataRepository: DataRepository

        /**
         * Created when the companion initialises. It is declared before TAG, eventProcessor and
         * lock, so those are assigned after this constructor has run.
         */
        val instance = SdkCore()

        val TAG = "NimboSDK"

        val eventProcessor: TripProcessor
        /**
         * Companion-wide lock used by stopDrivingMode, shutdownSDK, cancelTimeout, getActiveTrip
         * and clearDatabase.
         */
        val lock: Any

        /**
         * Sends the smart trip trigger flow to TriggerHandler on its own IO scope. It also gives
         * the trip processor engine its context provider, event cache and handler.
         */
        init {
            val processor = TripProcessor()
            val triggerScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
            SmartTripTrigger.flow
                .onEach(TriggerHandler(2, null, 1))
                .catch { ErrorLogCoroutine.log(10, it) }
                .launchIn(triggerScope)
            val engine = TripProcessor.engine
            engine.contextProvider = AppContextProvider()
            engine.eventCache = EventCache.instance
            engine.handler = DefaultHandler(3)
            val registryProvider = AppContextProvider()
            if (ProviderRegistry.instance == null) {
                ProviderRegistry.instance = ProviderRegistry(5)
            }
            // An existing registry is reused; only its provider is replaced.
            val registry = ProviderRegistry.instance!!
            registry.provider = registryProvider
            eventProcessor = processor
            lock = Any()
        }

        /**
         * Crash status 2, set when driving mode is enabled, or 3 counts as active. 4, set on
         * disable, does not.
         */
        fun isDrivingModeActive(): Boolean {
            synchronized(SdkSettings.lock) {
                val state = SdkSettings.crashStatus
                return state == 2 || state == 3
            }
        }

        /**
         * The whole string must be one or more ASCII letters. "work" is stored; "work1", "my work"
         * or an empty string report INVALID_SDK_CONFIGURATION and change nothing.
         */
        fun setContext(context: String) {
            val pattern = Pattern.compile("[a-zA-Z]+")
            if (!pattern.matcher(context).matches()) {
                ErrorReporter.getInstance().report(ErrorCode.INVALID_SDK_CONFIGURATION)
                Log.e(TAG, "Invalid context provided to setContext API $context")
                return
            }
            // Starts from the saved props so other keys are kept; an existing context value is
            // overwritten.
            val hashMap = HashMap(getEmergencyEventProps())
            hashMap["context"] = context
            setEmergencyEventProps(hashMap)
        }

        /**
         * Replaces the props in the cached config with copy and saves the whole config.
         * getEmergencyEventProps reads the saved config, so it sees the change.
         */
        fun setEmergencyEventProps(props: HashMap<String, String>) {
            val holder = SdkSettings.settingsCache()
            val config = holder.config.copy(emergencyEventProps = props)
            holder.config = config
            SdkConfigStore.saveSdkConfig(config)
            Log2.debug("NimboSDKConfig", "Configured with emergencyEventProps $props")
        }

        /**
         * Stores the threshold in metres per second: miles per hour times 0.44704, or kilometres
         * per hour divided by 3.6. For example, 50 mph gives 22.352 and 36 km/h gives 10.0. The
         * preference stores it as a Float.
         */
        fun setSpeedThreshold(speed: Double, speedUnit: SpeedUnit) {
            val threshold = when (speedUnit) {
                SpeedUnit.MILES -> speed * 0.44704
                SpeedUnit.KM -> speed / 3.6
                SpeedUnit.METERS -> speed
            }
            SalHandles.speedingThreshold = threshold
            val editor = SdkConfigStore.prefs.edit()
            editor.putFloat("speedThreshold", threshold.toFloat())
            editor.apply()
        }

        /**
         * A null text or title keeps the current value. The background service is sent the update
         * action only when there are foreground reasons, so with none the service is not started
         * just to change its notification.
         */
        fun updateNotificationInfo(context: Context, notificationText: String?, notificationTitle: String?) {
            val holder = SdkSettings.settingsCache()
            // As the SDK's other calls, nothing to update before initWithConfig has configured it.
            if (!holder.isConfigured()) return
            val config = holder.config.copy(
                notificationMessage = notificationText ?: holder.config.notificationMessage,
                notificationTitle = notificationTitle ?: holder.config.notificationTitle
            )
            holder.config = config
            SdkConfigStore.saveSdkConfig(config)
            Log2.debug("NimboSDKConfig", "Configured with updated notification info " + holder.config)

            val registry = SdkSettings.getDeviceMonitor()
            // The reasons are copied under the tracker's lock and tested outside it.
            val requests = synchronized(StartReasonTracker.lock) {
                HashSet(registry.foregroundReasons)
            }
            if (requests.isNotEmpty()) {
                val intent = Intent(context, MiridexSDKBackgroundService::class.java)
                intent.action = "com.miridex.sfarasdk.action.UPDATE_NOTIFICATION"
                ContextCompat.startForegroundService(context, intent)
            }
        }

        @JvmStatic
        fun hasSensor(type: Int): Boolean {
            // getDefaultSensor returns null when the device has no sensor of that type.
            val systemService = AppContextProvider.getContext().getSystemService("sensor")
            val defaultSensor = (systemService as SensorManager).getDefaultSensor(type)
            return defaultSensor != null
        }

        /**
         * Runs only after the pre-check, the license feature check and the event-type check pass.
         * An unknown uuid is logged and dropped without an error code. The event takes the uuid as
         * session id, the current time and the last known location; with no fix, the location time
         * is 0.
         */
        fun sendUserAcknowledgement(uuid: String, acknowledgement: Acknowledgement?) {
            if (failsPreCheck()) return
            if (!LicenseManager.getInstance().hasFeature(LicenseFeature.USER_ACKNOWLEDGEMENT)) {
                ErrorReporter.getInstance().report(ErrorCode.INSUFFICIENT_LICENSE)
                return
            }
            if (!LicenseManager.getInstance().isEventTypeAllowed(EventType.USER_ACKNOWLEDGEMENT)) {
                ErrorReporter.getInstance().report(ErrorCode.INSUFFICIENT_LICENSE)
                return
            }

            if (dataRepository.getEventByUuid(uuid) == null && dataRepository.getEventByUuid(uuid) == null) {
                Log2.error(TAG, "Invalid uuid in user acknowledgement event: $uuid")
                return
            }
            val event = TripEvent(EventType.USER_ACKNOWLEDGEMENT)
            event.sessionId = uuid
            if (event.type == EventType.USER_ACKNOWLEDGEMENT) {
                event.acknowledgement = acknowledgement
            }
            event.timestamp = System.currentTimeMillis()
            val location = LocationController.get().locationSensor.lastLocation
            event.locationTime = location?.time ?: 0L
            val mLatestLocation = LocationController.get().locationSensor.lastLocation
            event.updateLocation(mLatestLocation)
            // prepare runs before dispatch. The dispatched event reaches processImpactEvent
            // through the collector that initWithConfig starts.
            EventPipeline.prepare()
            TripEventDispatcher.getInstance().dispatch(event)
        }

        /**
         * Returns true when the SDK is not ready for an API call, after logging and in most
         * branches reporting an error; callers return at once on true. The branches in order are:
         * a user id stored without a saved config, isTimeLimited false, SDK not active, settings
         * not configured, and a missing or blank user id. The last reports both INVALID_USERID and
         * INVALID_SDK_CONFIGURATION.
         */
        fun failsPreCheck(): Boolean {
            if (SdkConfigStore.loadSdkConfig() == null && getUserId() != null) {
                Log2.error(TAG, "MiridexSDKMigrationDelegate missing, did you forgot to set it?")
                return true
            } else if (!LicenseManager.getInstance().isTimeLimited()) {
                Log2.error(TAG, "Missing SDK configuration, did you forget to call initWithConfig?")
                return true
            } else if (!SdkSettings.isSdkActive()) {
                if (ErrorReporter.instance == null) {
                    synchronized(ErrorReporter.lock) {
                        if (ErrorReporter.instance == null) {
                            ErrorReporter.instance = ErrorReporter()
                        }
                    }
                }
                ErrorReporter.instance!!.report(ErrorCode.INVALID_SDK_CONFIGURATION)
                Log2.error(TAG, "Missing SDK configuration, did you forget to call initWithConfig?")
                return true
            } else if (!SdkSettings.settingsCache().isConfigured()) {
                Log.e(TAG, "Missing SDK configuration, did you forget to call initWithConfig?")
                ErrorReporter.getInstance().report(ErrorCode.INVALID_SDK_CONFIGURATION)
                return true
            } else {
                val userId = getUserId()
                if (userId == null || userId.isBlank()) {
                    ErrorReporter.getInstance().report(ErrorCode.INVALID_USERID)
                    ErrorReporter.getInstance().report(ErrorCode.INVALID_SDK_CONFIGURATION)
                    Log2.error(TAG, "No userId set to the Nimbo Mobile SDK")
                    return true
                }
            }
            return false
        }

        /**
         * True only with the PERSONAL_SAFETY feature and TAP_DETECTION allowed. Otherwise it
         * reports INSUFFICIENT_LICENSE, unless failsPreCheck already failed.
         */
        fun isTapDetectionAvailable(): Boolean {
            if (failsPreCheck()) {
                return false
            }
            val licenseManager = LicenseManager.getInstance()
            var featureAccessSatisfied = false
            if (licenseManager.hasFeature(LicenseFeature.PERSONAL_SAFETY)) {
                if (licenseManager.isEventTypeAllowed(EventType.TAP_DETECTION)) {
                    featureAccessSatisfied = true
                }
            }
            if (featureAccessSatisfied) {
                return true
            }
            if (ErrorReporter.instance == null) {
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            ErrorReporter.instance!!.report(ErrorCode.INSUFFICIENT_LICENSE)
            return false
        }

        fun clearDatabase() {
            synchronized(lock) {
                sDatabase.clearAllTables()
            }
        }

        /**
         * Reads the saved config on every call and returns a new empty map when there is none.
         * Changing the result does not change the stored props unless it is passed to
         * setEmergencyEventProps.
         */
        fun getEmergencyEventProps(): HashMap<String, String> {
            val properties = SdkConfigStore.loadSdkConfig()?.emergencyEventProps
            return properties ?: HashMap()
        }

        fun useFasterTripStart(): Boolean {
            // Defaults to true when the key was never written.
            return SdkConfigStore.prefs.getBoolean("useFasterTripStart", true)
        }

        @JvmStatic
        fun getUserId(): String? {
            // Null before consent is granted and after resetState.
            return SdkConfigStore.prefs.getString("userId", null)
        }

        /**
         * Modes 3, 4, 6 and 7 count as started. stop holds 4 or 7 during its teardown and then
         * sets 1, and a smart start passes through 5 to 6.
         */
        fun isStarted(): Boolean {
            synchronized(SdkSettings.lock) {
                val state = SdkSettings.mode
                return state == 3 || state == 6 || state == 4 || state == 7
            }
        }
    }
}
