/*
 * Feeds location-and-activity samples through the operation bus the way the sensor analysis posts
 * them and watches the events a recording delegate receives. Five in-vehicle samples at 15 m/s
 * give a possible start and then a trip start; twenty walking samples at 0.5 m/s end that trip. It
 * then checks that the trip is stored as finished and that no NO_TRIP event came.
 */
package app.sensor

import app.car.BehaviorSdkOperation
import app.car.OperationBus
import app.car.SdkCore
import com.miridex.companion.pollMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sensor.input.ActivityType
import sensor.input.LocationAndActivity
import stubs.sdkbackend.SdkBackendStandIn
import trip.model.EventType

/**
 * The trip detectors start a trip on samples in a vehicle at driving speed and end it on
 * samples on foot at walking speed; the SDK stores the trip and finishes it.
 */
@RunWith(RobolectricTestRunner::class)
class TripDetectionTest {
    private lateinit var backend: SdkBackendStandIn
    private val delegate = RecordingDelegate()

    @Before
    fun setUp() {
        // startLicensedSdk grants every feature and clears the detector, so each test starts
        // without a trip.
        backend = startLicensedSdk()
        SdkCore.instance.addDelegate(delegate)
    }

    @After
    fun tearDown() = stopLicensedSdk(backend, delegate)

    /** One location and activity sample a second, as the sensor analysis posts them. */
    private fun samples(from: Int, count: Int, activity: ActivityType, speed: Double) {
        for (second in from until from + count) {
            // Timestamps count in milliseconds from 1,000,000, one second apart: samples(5, 20, …)
            // covers 1,005,000 to 1,024,000.
            val sample = LocationAndActivity(1_000_000L + second * 1000L, speed = speed, horizontalAccuracy = 5.0, activityType = activity)
            OperationBus.operations.post(BehaviorSdkOperation(sample))
        }
    }

    /**
     * The delegate's list is synchronized, and mapping it iterates it, so the walk holds its lock.
     */
    private fun types() = synchronized(delegate.events) { delegate.events.map { it.type } }

    @Test
    fun aTripStartsInAVehicleAndEndsOnFoot() {
        samples(0, 5, ActivityType.InVehicle, 15.0)
        pollMainLooper { types().takeIf { EventType.TRIP_START in it } }
        val trip = SdkCore.instance.activeTrip!!
        // Only these two types are kept, so any other events do not disturb the check that the
        // possible start comes before the start.
        assertEquals(listOf(EventType.POSSIBLE_TRIP_START, EventType.TRIP_START), types().filter { it == EventType.POSSIBLE_TRIP_START || it == EventType.TRIP_START })
        samples(5, 20, ActivityType.Walking, 0.5)
        pollMainLooper { types().takeIf { EventType.TRIP_END in it } }
        // single also requires exactly one trip end.
        val end = delegate.events.single { it.type == EventType.TRIP_END }
        assertEquals(trip.uuid, end.sessionId)
        // The active trip is cleared only after the end is handled, so the stored row is read
        // after that.
        pollMainLooper { true.takeIf { SdkCore.instance.activeTrip == null } }
        val finished = SdkCore.sDatabase.query("SELECT finished FROM trips WHERE uuid = ?", arrayOf(trip.uuid)).use {
            it.moveToFirst()
            it.getInt(0)
        }
        assertEquals(1, finished)
        // The trip that started and ended must not also be reported as no trip.
        assertNull(delegate.events.firstOrNull { it.type == EventType.NO_TRIP })
    }
}
