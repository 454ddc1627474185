package app.sensor

import app.calretor.event.CrashEventRecord
import app.car.ErrorCode
import app.car.PendingTrip
import app.car.SdkCore
import app.car.SdkSettings
import app.car.SecurePrefs
import app.car.TripStateHolder
import app.config.SdkLicenseConfig
import app.delegate.SdkDelegate
import app.events3.TripEventDispatcher
import app.license.LicenseFeature
import app.license.LicenseManager
import com.miridex.companion.pollMainLooper
import com.miridex.sfarasdk.startSdk
import java.util.Collections
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import stubs.sdkbackend.SdkBackendStandIn

/**
 * The SDK started as its initializers start it, then behind the licence gate: a licence that grants
 * every feature and event type (set here, by the tests alone), a user who opted in, and the SDK
 * configured. The trip detector and the impacts in progress start empty.
 */
fun startLicensedSdk(): SdkBackendStandIn {
    val backend = startSdk().second
    LicenseManager.getInstance().config = SdkLicenseConfig(
        endDate = System.currentTimeMillis() + 86_400_000L,
        eventTypes = emptyList(),
        features = LicenseFeature.entries,
    )
    SecurePrefs.prefs.edit().putString("userId", "user-14").putString("consent", "granted").commit()
    val config = SdkSettings.settingsCache().createConfig("api-key", "api-secret", "sdk.example.com", "sdk.example.com", hashMapOf())
    // The configured SDK collects the dispatched events on an IO thread; one dispatched before that
    // collector subscribes is dropped, so the test's first detector call waits for it (once an
    // earlier configuration's collector is gone, which would pass for it; collectors that an earlier
    // test's app started may stay).
    val events = TripEventDispatcher.getInstance().events as MutableSharedFlow<*>
    runBlocking { SdkCore.instance.tripEventJob?.cancelAndJoin() }
    val others = events.subscriptionCount.value
    assertEquals(ErrorCode.SUCCESS, SdkCore.instance.initWithConfig(config))
    pollMainLooper { (events.subscriptionCount.value > others).takeIf { it } }
    SdkSettings.tripDetector().reset()
    TripStateHolder.sampleLimiter.processors.clear()
    PendingTrip.session = null
    return backend
}

/** Stops what the test started: the sensors and locations held for a reason, and the event processing. */
fun stopLicensedSdk(backend: SdkBackendStandIn, delegate: SdkDelegate) {
    SdkCore.instance.removeDelegate(delegate)
    val monitor = SdkSettings.getDeviceMonitor()
    for (reason in HashSet(monitor.sensorReasons)) monitor.removeSensorReason(reason)
    SdkCore.instance.tripEventJob?.cancel()
    SdkSettings.setSdkStatus(1)
    backend.close()
}

/** A delegate that keeps every event the SDK processed. */
class RecordingDelegate : SdkDelegate() {
    val events: MutableList<CrashEventRecord> = Collections.synchronizedList(ArrayList())

    override fun onSensorEvent(event: CrashEventRecord, extra: Any?) {
        events.add(event)
    }
}
