package app.sensor

import android.hardware.Sensor
import android.location.Location
import app.car.SdkCore
import app.sync3.CallHome
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import app.car.TripStateHolder
import app.sensor.events.SensorDataCollector
import app.sensor.events.SensorRegistry
import com.miridex.companion.pollMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import stubs.sdkbackend.SdkBackendStandIn
import trip.model.Category
import trip.model.EventType

/**
 * J43: accelerometer samples and fixes go through the SAL; an impact during a trip goes through the
 * ESP features and rules, and once the car has stopped the delegates get a potential crash.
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
    fun tearDown() = stopLicensedSdk(backend, delegate)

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
}
