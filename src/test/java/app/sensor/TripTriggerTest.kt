package app.sensor

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.location.Location
import android.os.Parcel
import android.os.SystemClock
import app.activity.ActivityRecognitionManager
import app.car.BluetoothHeadsetReceiver
import app.car.GpsLocationLauncher
import app.car.SdkCore
import app.car.SdkServiceManager
import app.car.SdkSettings
import app.sensor.events.LocationSensor
import app.sensor.events.LocationSensorController
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.miridex.companion.pollMainLooper
import com.miridex.sfarasdk.geofencing.GeofenceBroadcastReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.sdkbackend.SdkBackendStandIn
import trip.model.EventType

/**
 * In smart trip detection, an activity transition into a vehicle and a geofence exit, as Play
 * services broadcasts them, start trip detection; the trigger waits for a fix first. A fix that
 * the SDK asks for comes through its fused-location receiver.
 */
@RunWith(RobolectricTestRunner::class)
class TripTriggerTest {
    private lateinit var backend: SdkBackendStandIn
    private val delegate = RecordingDelegate()
    private val app get() = SdkServiceManager.getContext()

    @Before
    fun setUp() {
        backend = startLicensedSdk()
        SdkCore.instance.addDelegate(delegate)
        // Smart trip detection is on (SdkCore.start's mode).
        SdkSettings.setMode(6)
    }

    @After
    fun tearDown() = stopLicensedSdk(backend, delegate)

    private val fix = Location("fused").apply {
        latitude = 52.37
        longitude = 4.89
        time = System.currentTimeMillis()
    }

    /**
     * Plays Play services' fused location client, which Robolectric lacks (it takes the SDK's request
     * but never connects): hands [fix] to the callback that LocationSensor registers with it.
     */
    private fun fromTheFusedClient(fix: Location) {
        val sensor = LocationSensorController.get().locationSensor
        val callback = LocationSensor::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(sensor)
        (callback as LocationCallback).onLocationResult(LocationResult.create(listOf(fix)))
    }

    /** Waits until the trigger asked for a fix, then delivers one as the fused location client does. */
    private fun possibleStartAfterAFix(): EventType {
        pollMainLooper { true.takeIf { SdkSettings.getDeviceMonitor().sensorReasons.contains(SdkSettings.smartTripDetection) } }
        Thread.sleep(100)
        fromTheFusedClient(fix)
        return pollMainLooper { synchronized(delegate.events) { delegate.events.firstOrNull()?.type } }
    }

    @Test
    fun aRequestedFixArrivesThroughTheFusedLocationReceiverAndIsKept() {
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val launcher = GpsLocationLauncher()
        var answer: Location? = null
        GpsLocationLauncher.requestLocation(launcher, 1) { answer = it }
        // While the request runs, the client hands over a fix each second.
        val answered = pollMainLooper {
            if (LocationSensorController.get().reasons.contains(launcher.requestId)) fromTheFusedClient(fix)
            answer
        }
        assertSame(fix, answered)
        assertSame(fix, LocationSensorController.get().locationSensor.lastLocation)
        // Answered, the request lets the location updates go.
        pollMainLooper { true.takeIf { launcher.requestId !in LocationSensorController.get().reasons } }
    }

    @Test
    fun anActivityTransitionIntoAVehicleStartsTripDetection() {
        val manager = ActivityRecognitionManager.get()
        val result = ActivityTransitionResult(listOf(ActivityTransitionEvent(
            DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos(),
        )))
        app.sendBroadcast(Intent(manager.transitionAction).setPackage(app.packageName).putExtra(
            "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT", SafeParcelableSerializer.serializeToBytes(result),
        ))
        assertEquals(EventType.POSSIBLE_TRIP_START, possibleStartAfterAFix())
        assertEquals(DetectedActivity.IN_VEHICLE, SdkSettings.getDeviceMonitor().mode)
    }

    @Test
    fun aHeadsetThatReportsNoNameConnectsAndDisconnectsWithoutACrash() {
        // The device has no name, as the system reports none for some headsets.
        val headset = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("00:11:22:33:44:55")
        for (state in listOf(BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTED)) {
            BluetoothHeadsetReceiver().onReceive(app, Intent("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset).putExtra(BluetoothProfile.EXTRA_STATE, state))
        }
    }

    @Test
    fun leavingTheGeofenceStartsTripDetection() {
        val fence = Geofence.Builder().setRequestId("GEOFENCING_TRIP_SDK_SMALL").setCircularRegion(52.37, 4.89, 50f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build()
        val bytes = Parcel.obtain().run {
            (fence as android.os.Parcelable).writeToParcel(this, 0)
            marshall().also { recycle() }
        }
        app.sendBroadcast(Intent(app, GeofenceBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes)))
        assertEquals(EventType.POSSIBLE_TRIP_START, possibleStartAfterAFix())
    }
}
