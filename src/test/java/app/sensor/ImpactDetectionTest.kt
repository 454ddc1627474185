package app.sensor

import android.hardware.Sensor
import android.location.Location
import app.car.SdkCore
import app.sync3.CallHome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import app.car.TripStateHolder
import app.flags.SensorRequests
import app.sal.types.SdkRequest
import app.sensor.events.SensorDataCollector
import app.tripletap2.TrainingResultObserver
import com.miridex.common.ApplicationState
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import app.sensor.events.SensorRegistry
import com.miridex.companion.pollMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.sdkbackend.SdkBackendStandIn
import trip.model.Category
import trip.model.EventType

/**
 * Accelerometer samples and fixes go through the SAL; an impact during a trip goes through the
 * ESP features and rules, and once the car has stopped the delegates get a potential crash. Taps,
 * once the SDK asks the SAL for them, reach the delegates and the app's triple-tap training.
 */
@RunWith(RobolectricTestRunner::class)
class ImpactDetectionTest {
    private lateinit var backend: SdkBackendStandIn
    private val delegate = RecordingDelegate()
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    // The sensor clock only goes forward, also from one test to the next.
    private val clock = System.nanoTime() / 1e9

    @Before
    fun setUp() {
        backend = startLicensedSdk()
        SdkCore.instance.addDelegate(delegate)
    }

    @After
    fun tearDown() {
        stopLicensedSdk(backend, delegate)
        // The tap test's app: its Koin and WorkManager.
        stopKoin()
        resetWorkManager()
    }

    /** One accelerometer sample (m/s², device frame) [seconds] into the test, with a fix at [speed] m/s. */
    private fun sample(seconds: Double, z: Float, speed: Float) {
        SensorRegistry.getInstance().updateLocation(Location("gps").apply {
            latitude = 52.37
            longitude = 4.89
            accuracy = 5f
            this.speed = speed
            time = System.currentTimeMillis()
        })
        val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(floatArrayOf(0f, 0f, z)).setTimestamp(((clock + seconds) * 1e9).toLong()).build()
        SensorDataCollector.get().onSensorChanged(event)
    }

    private fun eventsOf(type: EventType) = synchronized(delegate.events) { delegate.events.filter { it.type == type } }

    @Test
    fun anImpactDuringATripEndsInAPotentialCrashOnceTheCarStopped() {
        // The trip detection engine reports a trip.
        TripStateHolder.sampleLimiter.listener.onPossibleTripStart(0)
        TripStateHolder.sampleLimiter.listener.onTripStart(0)
        val trip = pollMainLooper { SdkCore.instance.activeTrip }
        // At the possible start the mode of transport is taken as a car.
        pollMainLooper { eventsOf(EventType.MOT).firstOrNull() }
        sample(0.0, 9.81f, 12f)
        // A 5 g shock at 12 m/s.
        sample(0.5, 49f, 12f)
        val impact = pollMainLooper { eventsOf(EventType.IMPACT).firstOrNull() }
        assertEquals(trip.uuid, impact.sessionId)
        pollMainLooper { TripStateHolder.sampleLimiter.processors.firstOrNull() }
        // A second later the car stands still.
        sample(1.6, 9.81f, 0f)
        val crash = pollMainLooper { eventsOf(EventType.POTENTIAL_CRASH).firstOrNull() }
        assertEquals(Category.VERY_HIGH, crash.startLocation)
        assertEquals(trip.uuid, crash.sessionId)
        assertTrue(crash.eventRelationIds.contains(impact.uuid))
    }

    @Test
    fun onceTheLicenceServerRefusesAnImpactIsNoLongerReported() {
        TripStateHolder.sampleLimiter.listener.onPossibleTripStart(0)
        TripStateHolder.sampleLimiter.listener.onTripStart(0)
        pollMainLooper { eventsOf(EventType.MOT).firstOrNull() }
        // The SDK's call home: the licence server refuses, so the licence is revoked.
        assertFalse(runBlocking { CallHome.getInstance().callHome() })
        sample(0.0, 9.81f, 12f)
        sample(0.5, 49f, 12f)
        // The trip's end comes after anything the samples made.
        TripStateHolder.sampleLimiter.listener.onTripEnd(0)
        pollMainLooper { eventsOf(EventType.TRIP_END).firstOrNull() }
        assertTrue(eventsOf(EventType.IMPACT).isEmpty())
        assertTrue(TripStateHolder.sampleLimiter.processors.isEmpty())
    }

    @Test
    @Config(application = MainApplication::class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun tapsAskedForReachTheDelegatesAndPassTheTripleTapTraining() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The app's start (EffectCoordinator) has the training watch the SDK's events.
        pollMainLooper { GlobalContext.get().get<TrainingResultObserver>().job }
        val appState = GlobalContext.get().get<ApplicationState>()
        appState.startTripleTapTraining()
        // A 3 g spike, 20 ms long. The taps take a third of a second: samples later than the wall
        // clock would hold back the next test's one-second sample windows (its clock starts now).
        fun tap(seconds: Double) {
            sample(seconds, 29.4f, 0f)
            sample(seconds + 0.02, 9.81f, 0f)
        }
        tap(0.0)
        // Nothing in the SDK asks for taps yet: the test sets the request the SAL reads.
        SensorRequests.manualRequests = SdkRequest.TAP_DETECTION.value
        try {
            tap(0.1)
            tap(0.2)
            tap(0.3)
        } finally {
            SensorRequests.manualRequests = 0
        }
        pollMainLooper { eventsOf(EventType.TAP_DETECTION).takeIf { it.size >= 3 } }
        pollMainLooper { appState.tripleTapTrainingResult.value.takeIf { it == 2 } }
        // The spike before the request was not a tap.
        assertEquals(3, eventsOf(EventType.TAP_DETECTION).size)
    }
}
