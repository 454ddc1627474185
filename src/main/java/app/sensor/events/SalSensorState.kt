/*
 * Holds the single shared sensor record, created lazily through double-checked locking. Sensor
 * listeners write into it, and readers fetch it through the SensorRegistry alias. It holds two
 * records: SAL sensor data, whose sub-objects are cached as properties at construction, and a
 * derived SensorSample. updateLocation copies each Android fix into both records. Other fields are
 * updated as sensor events arrive.
 */
package app.sensor.events

import android.location.Location
import android.os.Build
import app.car.SdkSettings as SdkRuntime
import app.sal.types.GpsPrecision
import com.dalritec.sal.wrappers.SALAttitude
import com.dalritec.sal.wrappers.SALBarometricPressure
import com.dalritec.sal.wrappers.SALLocation
import com.dalritec.sal.wrappers.SALSensorData
import com.dalritec.sal.wrappers.Vector3DStruct
import app.sensordata.SensorSample

class SalSensorState {
    companion object {
        /**
         * SensorDataCollector reads screen state and device activity from this monitor on each
         * accelerometer event.
         */
        val reasonTracker = SdkRuntime.getDeviceMonitor()

        /**
         * Volatile so a thread that sees a non-null instance sees it fully built. getInstance
         * checks it once without the lock and again inside synchronized(lock), so at most one
         * record is created.
         */
        @Volatile
        @JvmField
        var instance: SalSensorState? = null
        val lock = Any()

        /** The one sensor record the listeners write and the analysis reads (as SensorRegistry). */
        @JvmStatic
        fun getInstance(): SalSensorState =
            instance ?: synchronized(lock) { instance ?: SalSensorState().also { instance = it } }

        /**
         * Every read goes through getInstance, so the first access creates the record.
         */
        val salState: SalSensorState get() = getInstance()
    }

    val sensorData: SALSensorData = SALSensorData()
    /**
     * Every value starts at zero or false until a listener or updateLocation writes it. Array
     * fields are later replaced by new arrays rather than changed in place.
     */
    val derivedValues: SensorSample = SensorSample(
        floatArrayOf(0f, 0f, 0f),
        floatArrayOf(0f, 0f, 0f),
        floatArrayOf(0f, 0f, 0f),
        floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f),
        floatArrayOf(0f, 0f, 0f),
        floatArrayOf(0f, 0f, 0f),
        floatArrayOf(0f, 0f, 0f),
        0f,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0f,
        0.0,
        0.0,
        0,
        0,
        0.0,
        0L,
        0.0,
        false
    )

    /**
     * SAL: location data
     */
    val locationData: SALLocation? = sensorData.location
    /**
     * Read once at construction. Listeners write through these references with non-null
     * assertions, so sensorData must supply each object.
     */
    val rawMagnetic: Vector3DStruct? = sensorData.rawMag
    val magneticField: Vector3DStruct? = sensorData.magneticField
    val acceleration: Vector3DStruct? = sensorData.acceleration
    val rawAcceleration: Vector3DStruct? = sensorData.rawAcceleration
    val attitude: SALAttitude? = sensorData.attitude
    val gyroData: Vector3DStruct? = sensorData.gyroData
    val pressure: SALBarometricPressure? = sensorData.pressure

    /**
     * Android: location data
     */
    var lastLocation: Location = Location("noProvider")
        /**
         * Only updateLocation replaces this. Until the first fix, it is an empty Location whose
         * provider is "noProvider".
         */
        private set

    /**
     * Sets GPS monitoring to high precision by the enum ordinal. This throws if sensorData has no
     * location object.
     */
    init {
        locationData!!.eGpsMonitoringState = GpsPrecision.HIGHPREC.ordinal
    }

    /**
     * A fix no older than 30 s by its own time field marks the SAL location valid and copies all
     * fields. An older fix marks it invalid and sets speed to -1, but still copies position,
     * accuracy and time into the derived sample.
     */
    fun updateLocation(location: Location) {
        lastLocation = location

        // Example: a fix stamped 45 000 ms before now takes the else branch. A fix stamped later
        // than now passes.
        if (location.time >= System.currentTimeMillis() - 30000) {
            locationData!!.valid = true

            // The vertical, speed and bearing accuracy getters exist from API 26. Below that,
            // vertical accuracy is copied from horizontal accuracy, and speed and bearing accuracy
            // are -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Here -1 marks a value the fix lacks, as in the speed and bearing fields below.
                val vertAccuracy = if (lastLocation.hasVerticalAccuracy()) {
                    lastLocation.verticalAccuracyMeters.toDouble()
                } else {
                    -1.0
                }
                locationData.vertAccuracy = vertAccuracy
                derivedValues.verticalAccuracy = vertAccuracy

                derivedValues.speedAccuracy = if (lastLocation.hasSpeedAccuracy()) {
                    lastLocation.speedAccuracyMetersPerSecond
                } else {
                    -1f
                }

                derivedValues.bearingAccuracy = if (lastLocation.hasBearingAccuracy()) {
                    lastLocation.bearingAccuracyDegrees.toDouble()
                } else {
                    -1.0
                }
            } else {
                locationData.vertAccuracy = lastLocation.accuracy.toDouble()
                derivedValues.verticalAccuracy = lastLocation.accuracy.toDouble()
                derivedValues.speedAccuracy = -1f
                derivedValues.bearingAccuracy = -1.0
            }

            locationData.lat = lastLocation.latitude
            locationData.lon = lastLocation.longitude
            locationData.alt = lastLocation.altitude
            locationData.horzAccuracy = lastLocation.accuracy.toDouble()

            // Speed is -1 in both records when the fix carries none.
            if (lastLocation.hasSpeed()) {
                locationData.speed = lastLocation.speed.toDouble()
                derivedValues.speed = lastLocation.speed
            } else {
                locationData.speed = -1.0
                derivedValues.speed = -1f
            }

            // Bearing is copied whether or not the fix has one, so a fix without one gives 0.0.
            locationData.bearing = lastLocation.bearing.toDouble()
            // SAL time is in seconds and derived time in milliseconds. Example: time 1 500 ms
            // gives 1.5 here and 1500.0 below.
            locationData.locTimestamp = lastLocation.time / 1000.0

            derivedValues.latitude = lastLocation.latitude
            derivedValues.longitude = lastLocation.longitude
            derivedValues.altitude = lastLocation.altitude
            derivedValues.horizontalAccuracy = lastLocation.accuracy.toDouble()
            derivedValues.locationTimestamp = lastLocation.time.toDouble()
            derivedValues.bearing = lastLocation.bearing.toDouble()
        } else {
            // On a stale fix, bearing and the vertical, speed and bearing accuracies keep their
            // earlier values.
            locationData!!.valid = false
            locationData.speed = -1.0
            derivedValues.speed = -1f
            derivedValues.latitude = lastLocation.latitude
            derivedValues.longitude = lastLocation.longitude
            derivedValues.altitude = lastLocation.altitude
            derivedValues.horizontalAccuracy = lastLocation.accuracy.toDouble()
            derivedValues.locationTimestamp = lastLocation.time.toDouble()
        }
    }
}

/** The sensor record under the name the listeners and the analysis use. */
typealias SensorRegistry = SalSensorState
