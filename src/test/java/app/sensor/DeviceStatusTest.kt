package app.sensor

import android.content.Intent
import android.location.Location
import app.car.SdkCore
import app.car.SdkServiceManager
import app.car.TripStateHolder
import app.sensor.events.LocationSensorController
import com.miridex.companion.pollMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.sdkbackend.SdkBackendStandIn
import trip.model.EventType

/**
 * While a trip runs, the device's power and screen broadcasts reach the receivers the trip
 * registered, and each is recorded as a device-status event of the trip.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceStatusTest {
    private lateinit var backend: SdkBackendStandIn
    private val delegate = RecordingDelegate()

    @Before
    fun setUp() {
        backend = startLicensedSdk()
        SdkCore.instance.addDelegate(delegate)
    }

    @After
    fun tearDown() = stopLicensedSdk(backend, delegate)

    @Test
    fun aChargerPluggedInDuringATripIsRecorded() {
        LocationSensorController.get().locationSensor.store.lastLocation = Location("gps").apply {
            latitude = 52.37
            longitude = 4.89
            time = System.currentTimeMillis()
        }
        TripStateHolder.sampleLimiter.listener.onPossibleTripStart(0)
        TripStateHolder.sampleLimiter.listener.onTripStart(0)
        pollMainLooper { synchronized(delegate.events) { delegate.events.firstOrNull { it.type == EventType.TRIP_START } } }
        val trip = SdkCore.instance.activeTrip!!
        SdkServiceManager.getContext().sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        val status = pollMainLooper {
            // Status 1: power connected (other events of the trip report status 2 at most once a minute).
            SdkCore.sDatabase.query("SELECT tripId FROM events WHERE eventType = ? AND deviceStatus = 1", arrayOf(EventType.DEVICE_STATUS.ordinal)).use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }
        assertEquals(trip.uuid, status)
    }
}
