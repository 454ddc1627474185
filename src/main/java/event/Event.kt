/*
 * Defines the record for one detected driving or trip event, covering location, motion, battery,
 * device, confidence and emergency data, together with a shared Gson instance for serializing it.
 */
package event

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.miridex.sfarasdk.CalreTorInfo
import java.util.HashMap
import trip.model.Acknowledgement
import trip.model.ActivityDetection
import trip.model.Category
import trip.model.DeviceOrientation
import trip.model.EventSource
import trip.model.EventType
import trip.model.SaveMode
import trip.model.TransportMode

/**
 * As a data class, its equality, hashCode and copy cover every constructor property. That includes
 * the mutable `emergencyEventProps`, `acknowledgement` and `awarenessInfoGForce`, so changing them
 * after an event is placed in a hash-based set or map breaks lookups. `copy` shares the same
 * HashMap and list instances.
 */
data class Event(
    val uuid: String,
    val tripId: String?,
    val userId: String,
    val timezone: String,
    val synced: Boolean,
    val eventType: EventType,
    val timestamp: Long,
    val locationTimestamp: Long?,
    val latitude: Double,
    val longitude: Double,
    val bearing: Double,
    val altitude: Double,
    val horizontalAccuracy: Double,
    val verticalAccuracy: Double,
    val severity: Double,
    val crashConfidence: Category,
    val speed: Double,
    val sensorDataUrl: String?,
    val motType: TransportMode?,
    val motOrigin: SaveMode?,
    val deviceStatus: Int?,
    val isCharging: Boolean?,
    val isUsbCharging: Boolean?,
    val isAcCharging: Boolean?,
    val batteryLevel: Long?,
    val isForeground: Boolean?,
    var emergencyEventProps: HashMap<String, Any>?,
    val eventRelationIds: List<String>,
    val deviceOrientation: DeviceOrientation?,
    val activityDetection: ActivityDetection,
    val created: Long,
    var acknowledgement: Acknowledgement?,
    var awarenessInfoGForce: List<Any?>,
    val tripSnapshots: List<Any>,
    val sensorSnapshots: List<Any>,
    val calreTorInfo: CalreTorInfo?,
    val speedAccuracy: Double,
    val bearingAccuracy: Double,
    val eventConfidence: Category?,
    val payload: JsonObject?,
    val source: EventSource?,
    val synthetic: Boolean,
    val reasons: Int,
    val dataVersion: Int,
) {

    /**
     * Event never reads this instance itself; it is exposed for callers, and because Gson
     * instances are thread-safe, one instance can serve every serialization.
     */
    companion object {
        /**
         * Built once when the companion initializes; it writes null fields too.
         */
        public val DEFAULT_OPTIONS: Gson = GsonBuilder().serializeNulls().create()
    }
}
