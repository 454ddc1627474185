/*
 * Runs small suspend blocks chosen by kind, written as a hand-built coroutine state machine.
 * invoke() goes through create() to get a fresh instance with state 0 and drives it with a success
 * result. Each block has one suspension point: state is set to 1 before the inner suspend call
 * starts, so a later resume skips straight to the code after that call. Kinds 0, 1, 9 and the
 * default kind do work after resuming. Kinds 2 to 8 and 10 return the inner call's result as their
 * own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.car

import app.car.SdkCore as TripSdk
import android.content.BroadcastReceiver
import com.google.gson.JsonObject as EventContext
import app.license.LicenseManager
import app.sync2.DataSyncRunner as AgenticLicenseVoteRunner
import logging.Log2 as SdkLog
import app.api.ApiClient
import app.impact.TripConfidenceDetector
import app.sensor.events.LocationSensorController
import app.sync3.EspSettingsSyncWorker
import app.sync3.EventSyncWorker
import app.sync3.PushTokenSync
import app.sync3.SensorDataUploader
import app.util.ValueChecks
import app.sync3.ConsentSync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import logbook.LogBookEvent
import trip.model.EventSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend blocks selected by [kind]; [payload] is the object the block works on, [state] is the resume point.
class TaskCoroutine : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * 0 means the block has not run yet, and 1 means it is parked at its suspension point. Any
     * other value on resume makes the call throw.
     */
    var state = 0
    val kind: Int
    /**
     * The object the kind casts to its own type: a PendingResult for 0, the SDK for 1, the
     * CoroutineScope for 9, a worker or sync object for most others.
     */
    var payload: Any?

    // Block 9: the scope it runs in is handed over through create().
    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion as Continuation<Any?>?) {
        kind = 9
        payload = null
    }

    /**
     * This constructor is used for every kind except 9, with a fixed arity of 2.
     */
    constructor(payload: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion as Continuation<Any?>?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 9 takes the scope argument as its payload, while every other kind copies its own
     * payload and ignores value. Either way, the new instance starts at state 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        if (kind == 9) {
            val coroutine = TaskCoroutine(2, completion)
            coroutine.payload = value
            return coroutine
        }
        return TaskCoroutine(payload, completion, kind)
    }

    /**
     * The return value is either COROUTINE_SUSPENDED or the block's final result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as TaskCoroutine).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    // getOrThrow() rethrows a failure passed into the first resume before any work
                    // is done.
                    result.getOrThrow()
                    state = 1
                    // If the 2-second delay suspends, the later resume arrives with state 1 and
                    // carries on at the checks below.
                    if ((suspend { delay(2000L) }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val sdk = TripSdk.instance
                val pending = payload as BroadcastReceiver.PendingResult
                // All five conditions must hold, otherwise the broadcast is simply finished. Every
                // branch calls pending.finish() so that the asynchronous broadcast is released.
                if (SdkSettings.isSdkActive() && TripSdk.getUserId() != null && LicenseManager.getInstance().isValid() && SdkSettings.isTripStateActive() && TripSdk.useFasterTripStart()) {
                    // When location is off, a report event is published with a reason and the user
                    // id, or "-" when the id is null, and no foreground reason is added.
                    if (LocationSensorController.get().stateStore.invoke() as Boolean) { SdkSettings.getDeviceMonitor().addForegroundReason(SdkSettings.bootComplete); pending.finish() }
                    else { SdkLog.warn("DeviceBootCompletedReceiver", "Location services not enabled, smart trip detection not allowed."); val reportContext = EventContext(); val eventSource = EventSource.MiridexMobileSDK; val currentTimeMillis = System.currentTimeMillis(); val userId = TripSdk.getUserId() ?: "-"; if (!ValueChecks.isEmpty("Location services disabled (Boot)")) reportContext.addProperty("reason", "Location services disabled (Boot)"); val event = LogBookEvent(5).apply { source = eventSource; eventType = 3; this.payload = reportContext; this.userId = userId; timestamp = currentTimeMillis }; event.publish(); pending.finish() }
                }
                else { pending.finish() }
                return Unit
            }
            1 -> {
                val sdk = payload as TripSdk
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // With no job there is nothing to wait for, so the code falls straight through
                    // to clearing the field.
                    val job = sdk.job
                    if (job != null) {
                        state = 1
                        if ((suspend { job.cancelAndJoin() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                }
                // This runs both after the job has been cancelled and joined and when there was no
                // job.
                sdk.job = null; return Unit
            }
            2 -> {
                // Kinds 2 to 8 share one shape. A resume returns the awaited result unchanged, and
                // the first run returns the inner call's result directly when it does not suspend.
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); return result.getOrThrow() }
                result.getOrThrow(); state = 1; val worker = payload as EspSettingsSyncWorker
                return (suspend { worker.cleanUpOldData() }).startCoroutineUninterceptedOrReturn(this)
            }
            3 -> {
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); return result.getOrThrow() }
                result.getOrThrow(); state = 1; val target = payload as ConsentSync
                return (suspend { target.sync() }).startCoroutineUninterceptedOrReturn(this)
            }
            // Kinds 4 and 5 share a body, as do kinds 6 and 7.
            4, 5 -> {
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); return result.getOrThrow() }
                result.getOrThrow(); state = 1; val worker = payload as EventSyncWorker
                return (suspend { worker.sync() }).startCoroutineUninterceptedOrReturn(this)
            }
            6, 7 -> {
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); return result.getOrThrow() }
                result.getOrThrow(); state = 1; val sync = payload as PushTokenSync
                return (suspend { sync.syncToken() }).startCoroutineUninterceptedOrReturn(this)
            }
            8 -> {
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); return result.getOrThrow() }
                result.getOrThrow(); state = 1; val uploader = payload as SensorDataUploader
                return (suspend { uploader.uploadPendingEvents() }).startCoroutineUninterceptedOrReturn(this)
            }
            9 -> {
                val syncResult: Any?
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    syncResult = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = payload as CoroutineScope
                    // Both sync blocks run concurrently; their results are awaited together.
                    val syncJobs = listOf(
                        scope.async { optInCallHome() },
                        scope.async { syncEspSettings() }
                    )
                    state = 1
                    // awaitAll() yields a list of the two results, in order. It fails if either
                    // child fails.
                    syncResult = (suspend { syncJobs.awaitAll() }).startCoroutineUninterceptedOrReturn(this)
                    if (syncResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // syncResult comes either straight from awaitAll() or from the resume value when
                // that call suspended.
                SdkLog.debug("s", "\tSync - license sync result $syncResult"); return Unit
            }
            10 -> {
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); return result.getOrThrow() }
                result.getOrThrow()
                val runner = payload as AgenticLicenseVoteRunner
                val service = runner.dataRepository
                val lock = AgenticLicenseVoteRunner.lock
                val client: ApiClient
                // Shared client, created on first use
                synchronized(lock) {
                    // The ApiClient is built once from the configured endpoint and is then shared
                    // by later runs. Reading it inside the lock at 271 guarantees it is non-null.
                    if (AgenticLicenseVoteRunner.syncDataInstance == null) {
                        synchronized(lock) {
                            if (AgenticLicenseVoteRunner.syncDataInstance == null) {
                                val baseUrl = SdkSettings.settingsCache().config.apiEndpoint
                                AgenticLicenseVoteRunner.syncDataInstance = ApiClient(baseUrl)
                            }
                        }
                    }
                    client = AgenticLicenseVoteRunner.syncDataInstance!!
                }
                val force = runner.dataSyncEnabled
                // The worker gets the runner's repository, the shared client and the runner's
                // dataSyncEnabled flag.
                val worker = EventSyncWorker(service, client, force)
                state = 1
                return (suspend { worker.sync() }).startCoroutineUninterceptedOrReturn(this)
            }
            else -> {
                // This is the default for kinds above 10 or below 0. It waits for
                // detector.process() and returns Unit whatever that call returns.
                if (state != 0) { if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine"); result.getOrThrow() }
                else { result.getOrThrow(); state = 1; val detector = payload as TripConfidenceDetector; if ((suspend { detector.process() }).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED }
                return Unit
            }
        }
    }
}
