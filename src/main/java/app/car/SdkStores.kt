package app.car

import android.app.Application
import android.os.CountDownTimer
import app.calretor.event.CrashEventRecord
import app.pin.StoreProvider
import com.dalritec.sal.wrappers.SALJNI
import com.dalritec.sal.wrappers.SALMOT
import app.trip.record.TripRecord
import event.Event
import java.util.Calendar
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Log2
import app.api.ApiClient
import app.api.SuccessResult
import app.license.LicenseFeature
import app.license.LicenseManager
import transport.TransportInfo
import trip.model.SaveMode
import trip.model.TransportMode

/**
 * The SDK's in-memory state that SdkCore empties when it is reset. Each holder keeps what its name
 * says; nothing here is persisted.
 */
object EventCache {
    @JvmField
    val lock = Any()

    /** Events of the current trip not yet handed on. */
    @JvmField
    val entries = ArrayList<CrashEventRecord>()

    @JvmStatic
    val instance: EventCache
        get() = this
}

/** Speed samples (m/s) of the current trip and the highest of them. */
object SpeedTracker {
    @JvmField
    val lock = Any()

    @JvmField
    val samples = ArrayList<Double>()

    @JvmField
    var maxSpeed = 0.0

    fun reset() {
        synchronized(lock) { samples.clear() }
        maxSpeed = 0.0
    }
}

/** A trip that was detected but not yet started. */
object PendingTrip {
    @JvmField
    val lock = Any()

    @JvmField
    var current: TripRecord? = null

    /** The id of the trip detected from its possible start until it ends (TripEventDispatcher). */
    @JvmField
    var session: String? = null
}

/**
 * Resets what the data retention depends on: the API clients built from the stored endpoint
 * (StoreProvider), so the next sync builds them from the next configuration.
 */
object RetentionManager {
    fun reset() = StoreProvider.reset()
}

/**
 * Checks that run once after a delay (SdkCore.start schedules the first sensor snapshot check);
 * shutdown cancels those still pending.
 */
class ScheduledChecks {
    val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        val pending: MutableList<Job> = Collections.synchronizedList(ArrayList())

        /** Runs [action] once after [minutes]; the job stays in [pending] until shutdown cancels it. */
        fun schedule(checks: ScheduledChecks, minutes: Int, action: (Any?) -> Unit) {
            val job = checks.scope.launch {
                delay(minutes * 60_000L)
                action(null)
            }
            synchronized(lock) { pending.add(job) }
        }
    }
}

/**
 * Runs emergency-event follow-ups one after another on its own thread (SdkCore.saveEvent posts the
 * priority sync of a stored emergency event).
 */
class EmergencyDispatcher {
    private val executor = java.util.concurrent.Executors.newSingleThreadExecutor()

    fun post(task: Runnable) {
        executor.execute(task)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: EmergencyDispatcher? = null

        @JvmField
        val lock = Any()
    }
}

/**
 * A task that SdkCore posts to its queues. Kind 2 submits a priority sync, so that stored events
 * (an emergency event, the events of a stopped or shut down SDK) are uploaded at once.
 */
class ClearTask(val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            val manager = SdkSettings.getMotionMonitor()
            manager.submitPriorityEvent { Log2.debug(SdkCore.TAG, "Priority sync submitted by the SDK finished") }
        }
    }
}

/** The check-in call's timeout: a countdown that SdkCore cancels with cancelTimeout. */
class TimeoutTimer(millis: Long, private val onFinished: () -> Unit) : CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() = onFinished()
}

/**
 * Registers the SDK's app-state tracker (ActivityStateTracker: whether an activity is resumed) with
 * the application, as SdkCore's construction creates it.
 */
class DeviceStateObserver {
    init {
        if (ActivityStateTracker.instance == null) {
            synchronized(ActivityStateTracker.lock) {
                if (ActivityStateTracker.instance == null) {
                    ActivityStateTracker.instance = ActivityStateTracker()
                }
            }
        }
        (SdkServiceManager.getContext() as Application).registerActivityLifecycleCallbacks(ActivityStateTracker.instance)
    }
}

/** The trip the SDK hands its delegates and callers: a copy of the trip record. */
class TripInfo(trip: TripRecord) {
    val key: String = trip.uuid
    val startTime: Long? = trip.startTime
    val endTime: Long? = trip.endTime
    val saveMode = trip.saveMode
    val transportMode = trip.transportMode
}

/** The trip processor and its analysis engine, whose state SdkCore resets. */
class TripProcessor {
    companion object {
        @JvmField
        val engine = app.analysis.AnalysisEngine()
    }
}

/**
 * Maps an SDK event to the row the `events` table stores and the backend receives: the inverse of
 * EventSyncWorker's mapping of priority events back to CrashEventRecords.
 */
object EventMapper {
    fun toRecord(event: CrashEventRecord): Event = Event(
        uuid = event.uuid,
        tripId = event.sessionId,
        userId = SdkCore.getUserId() ?: "",
        timezone = Calendar.getInstance().timeZone.id,
        synced = event.isFinalized,
        eventType = event.type,
        timestamp = event.startTime,
        locationTimestamp = event.locationTime.takeIf { it != 0L },
        latitude = event.latitude,
        longitude = event.longitude,
        bearing = event.bearing,
        altitude = event.altitude,
        horizontalAccuracy = event.accuracy,
        verticalAccuracy = event.verticalAccuracy,
        severity = event.maxAcceleration,
        crashConfidence = event.endLocation ?: trip.model.Category.NONE,
        speed = event.speed,
        sensorDataUrl = null,
        motType = event.sensorReading?.transportMode,
        motOrigin = event.sensorReading?.saveMode,
        deviceStatus = event.sensorSample?.apiLevel,
        isCharging = event.sensorSample?.charging,
        isUsbCharging = event.sensorSample?.usbPlugged,
        isAcCharging = event.sensorSample?.acPlugged,
        batteryLevel = event.sensorSample?.batteryLevel?.toLong(),
        isForeground = event.sensorSample?.enabled,
        emergencyEventProps = null,
        eventRelationIds = event.eventRelationIds,
        deviceOrientation = event.connectivity,
        activityDetection = event.activity,
        created = event.timestamp,
        acknowledgement = event.acknowledgement,
        awarenessInfoGForce = emptyList(),
        tripSnapshots = event.attachments,
        sensorSnapshots = event.relatedEvents,
        calreTorInfo = event.crashInfo,
        speedAccuracy = event.speedAccuracy,
        bearingAccuracy = event.bearingAccuracy,
        eventConfidence = event.startLocation,
        payload = if (event.extras.isEmpty()) null else com.google.gson.Gson().toJsonTree(event.extras).asJsonObject,
        source = event.eventSource ?: trip.model.EventSource.MiridexMobileSDK,
        synthetic = event.isMoving,
        reasons = event.retryCount,
        dataVersion = 1,
    )
}

/** Runs a data sync task for EventSyncLambda: SdkServiceManager.syncTask. */
class SyncRequestLambda(
    private val owner: SdkServiceManager,
    private val runner: app.sync2.DataSyncRunner,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.syncTask(runner)
}

/**
 * The mode-of-transport resolver (SdkSettings.getBatteryState): the current trip's mode of
 * transport and how it was decided. fetchMot has the backend resolve it from GPS track points
 * (v2/mot), when the licence has CLOUD_MOT.
 */
class MotResolver(val kind: Int) {
    var current = TransportInfo(TransportMode.Unknown, SaveMode.None)

    /** The current mode as the SAL reads it with each sample (null until one is decided). */
    var sdkMot: SALMOT? = null

    /** Location events waiting to be sent for the cloud's decision, at most ten. */
    val pendingQueue = ArrayDeque<CrashEventRecord>()
    var awaitingResponse = false
    var resolveJob: Job? = null
    var observing = false
    var job: Job? = null
    val scope = CoroutineScope(Dispatchers.IO)

    suspend fun fetchMot(points: List<GpsTrkPt>?) {
        if (points == null || !LicenseManager.getInstance().hasFeature(LicenseFeature.CLOUD_MOT)) return
        val result = ApiClient(SdkSettings.settingsCache().config.apiEndpoint).uploadTrack(points)
        if (result is SuccessResult) {
            val mot = TransportMode.entries.getOrElse(result.data.mot) { TransportMode.Unknown }
            update(TransportInfo(mot, SaveMode.Cloud))
        }
    }

    fun update(mot: TransportInfo) {
        current = mot
        syncMotToSal()
    }

    /** Hands the current mode to the SAL: the two enums list the modes and origins in the same order. */
    fun syncMotToSal() {
        val mot = SALMOT(true, SALJNI.new_SALMOT())
        SALJNI.SALMOT_motType_set(mot.nativePtr, mot, current.transportMode.ordinal)
        SALJNI.SALMOT_motOrigin_set(mot.nativePtr, mot, current.saveMode.ordinal)
        SALJNI.SALMOT_timestamp_set(mot.nativePtr, mot, current.timestamp / 1000.0)
        sdkMot = mot
    }

    fun cancelPending() {
        synchronized(lock) { pendingQueue.clear() }
        awaitingResponse = false
    }

    fun stop() {
        job?.cancel(null)
        job = null
        observing = false
        cancelPending()
    }

    companion object {
        @Volatile
        @JvmField
        var instance: MotResolver? = null

        @JvmField
        val lock = Any()

        fun get(): MotResolver = SdkSettings.getBatteryState()
    }
}

/**
 * A manual trip start (START_MANUAL): the trip is stored, its start event saved and the delegates
 * told that a trip started.
 */
class ManualStartCoroutine(
    private val core: SdkCore,
    private val trip: TripRecord,
    private val event: CrashEventRecord,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SdkCore.dataRepository.database.tripDao().insertTrip(trip)
        core.saveEvent(event, core.toEventRecord(event))
        core.notifyDelegates { it.onTripStarted(TripInfo(trip)) }
    }
}
