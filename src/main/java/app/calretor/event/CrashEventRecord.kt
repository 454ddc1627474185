/*
 * Holds one event's data: its type, a random UUID, a location fix, values derived from
 * SdkSettings' device monitor, and lists and maps of related items. The typed constructor reads
 * the monitor and sets the timestamp and the -1.0 sentinels. updateLocation then overwrites the
 * location block from an android Location. The no-argument constructor leaves every lateinit field
 * unset, and Kotlin throws if one is read before it is assigned. toString serializes whatever the
 * fields hold at that moment.
 */
package app.calretor.event

import com.google.gson.FieldNamingPolicy
import app.car.SdkSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import android.location.Location
import android.os.Build
import com.miridex.sfarasdk.CalreTorInfo
import app.car.AwarenessSampleBuffer
import app.device.DeviceInfo
import trip.model.Acknowledgement
import trip.model.ActivityDetection
import trip.model.Category
import trip.model.DeviceOrientation
import trip.model.EventSource
import trip.model.EventType
import device.status.DeviceStatus as SensorSample
import transport.TransportInfo as SensorReading
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Objects
import java.util.UUID

class CrashEventRecord {
    @JvmField var crashInfo: CalreTorInfo? = null
    @JvmField var eventSource: EventSource? = null
    @JvmField var isMoving: Boolean = false
    @JvmField var isFinalized: Boolean = false
    @JvmField var deviceInfo: DeviceInfo? = null
    @JvmField var startTime: Long = 0
    @JvmField var locationTime: Long = 0
    @JvmField var latitude: Double = 0.0
    @JvmField var longitude: Double = 0.0
    @JvmField var bearing: Double = 0.0
    @JvmField var altitude: Double = 0.0
    @JvmField var accuracy: Double = 0.0
    @JvmField var verticalAccuracy: Double = 0.0
    @JvmField var startLocation: Category? = null
    @JvmField var endLocation: Category? = null
    @JvmField var maxAcceleration: Double = 0.0
    @JvmField var speed: Double = 0.0
    @JvmField var speedAccuracy: Double = 0.0
    @JvmField var bearingAccuracy: Double = 0.0
    @JvmField var sensorReading: SensorReading? = null
    @JvmField var sensorSample: SensorSample? = null
    @JvmField var connectivity: DeviceOrientation? = null
    lateinit var activity: ActivityDetection
    @JvmField var sequenceGenerator: AwarenessSampleBuffer? = null
    @JvmField var acknowledgement: Acknowledgement? = null
    lateinit var relatedEvents: ArrayList<Any>
    lateinit var attachments: ArrayList<Any>
    lateinit var extras: MutableMap<Any, Any>
    @JvmField var retryCount: Int = 0
    lateinit var type: EventType
    lateinit var uuid: String
    @JvmField var sessionId: String? = null
    lateinit var eventRelationIds: ArrayList<String>
    @JvmField var timestamp: Long = 0
    /** The time of the event dispatched before this one (TripEventDispatcher), 0 for none. */
    @JvmField var previousTimestamp: Long = 0

    constructor(type: EventType) {
        this.type = type
        this.uuid = UUID.randomUUID().toString()
        this.eventRelationIds = ArrayList()
        // These seven fields start at -1.0, the same value updateLocation writes when a reading is
        // absent. latitude, longitude and locationTime stay at 0 until a fix is applied.
        this.bearing = -1.0
        this.altitude = -1.0
        this.accuracy = -1.0
        this.verticalAccuracy = -1.0
        this.speed = -1.0
        this.speedAccuracy = -1.0
        this.bearingAccuracy = -1.0
        this.relatedEvents = ArrayList()
        this.attachments = ArrayList()
        this.extras = LinkedHashMap()
        this.retryCount = 0
        val state = SdkSettings.getDeviceMonitor()
        val orientation = state.currentActivity
        // When the current value is DeviceOrientation.Unknown, the monitor's previous value is
        // used instead, which may itself be Unknown.
        this.connectivity = if (orientation == DeviceOrientation.Unknown) state.previousActivity else orientation
        // Map the reported activity type code to an activity category
        this.activity = when (SdkSettings.getDeviceMonitor().mode) {
            // Codes 2 and 7 both give WALKING, and 3 and 5 both give NO_MOVEMENT. Any unlisted
            // code, such as 4 or 6, falls to UNKNOWN.
            0 -> ActivityDetection.CAR_MODE
            1 -> ActivityDetection.CYCLING
            2, 7 -> ActivityDetection.WALKING
            3, 5 -> ActivityDetection.NO_MOVEMENT
            8 -> ActivityDetection.RUNNING
            else -> ActivityDetection.UNKNOWN
        }
        // Creation time in epoch milliseconds. previousTimestamp stays 0.
        this.timestamp = System.currentTimeMillis()
        this.acknowledgement = null
        this.sequenceGenerator = AwarenessSampleBuffer(1)
        this.sessionId = null
    }

    constructor()

    /**
     * 이벤트 관계 ID를 추가합니다.
     *
     * @param eventRelationId 연관된 이벤트와의 관계를 나타내는 ID (String).
     */
    fun addEventRelationId(eventRelationId: String) {
        // No duplicate check is made: adding the same ID twice stores it twice.
        eventRelationIds.add(eventRelationId)
    }

    /**
     * 위치 정보를 업데이트합니다.
     *
     * @param location 업데이트된 Location 객체 (null일 경우 기본화)
     */
    fun updateLocation(location: Location?) {
        // With no fix, only the four motion fields go back to -1.0. Latitude, longitude, altitude
        // and both accuracies keep their earlier values.
        if (location == null) {
            speed = -1.0
            bearing = -1.0
            speedAccuracy = -1.0
            bearingAccuracy = -1.0
            return
        }

        // Location 객체에서 필요한 정보 업데이트
        locationTime = location.time
        latitude = location.latitude
        longitude = location.longitude
        altitude = location.altitude
        bearing = location.bearing.toDouble()
        // Speed is reset before the hasSpeed check, so a fix without speed gives -1.0 even if an
        // earlier fix had recorded 12.5.
        speed = -1.0

        if (location.hasSpeed()) {
            speed = location.speed.toDouble()
        }
        speedAccuracy = -1.0
        bearingAccuracy = -1.0
        // These accuracy getters exist only from API 26, so on older devices both values stay
        // -1.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (location.hasSpeedAccuracy()) {
                speedAccuracy = location.speedAccuracyMetersPerSecond.toDouble()
            }
            if (location.hasBearingAccuracy()) {
                bearingAccuracy = location.bearingAccuracyDegrees.toDouble()
            }
        }
        accuracy = location.accuracy.toDouble()
        verticalAccuracy = -1.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (location.hasVerticalAccuracy()) {
                verticalAccuracy = location.verticalAccuracyMeters.toDouble()
            }
        }
    }

    /**
     * Builds a new Gson on every call and returns pretty-printed JSON. Names become lower case
     * with underscores (startTime becomes start_time), nulls are written out, NaN and infinities
     * are emitted instead of throwing, and characters such as < are left unescaped.
     */
    override fun toString(): String {
        val builder = GsonBuilder()
        builder.serializeSpecialFloatingPointValues()
        builder.serializeNulls()
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        builder.setPrettyPrinting()
        builder.disableHtmlEscaping()
        val gson: Gson = builder.create()
        return gson.toJson(this)
    }
}
