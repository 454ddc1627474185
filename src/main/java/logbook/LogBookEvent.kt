/*
 * Models a single log-book event: its category, type, source, user id, payload, timestamps and
 * optional location fields, which it can publish and render as JSON. publish wraps the event in a
 * one-element list, gives it to the store of the LogBook singleton, and marks the event so a
 * second call returns false. publishWithLocation checks location permission first. Without fine or
 * coarse permission it publishes at once; otherwise it asks the fused location client for the last
 * location and leaves the rest to LastLocationListener. toString builds pretty-printed JSON in
 * which null fields are left out.
 */
package logbook

import android.Manifest
import android.content.pm.PackageManager
import android.util.Log
import app.car.SdkServiceManager as AppContextProvider
import app.http2.LogTags
import trip.model.EventSource
import app.capture.IntArrays
import java.util.Objects
import java.util.UUID
import logbook.core.LogBook
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.android.gms.location.LocationServices
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.TaskExecutors

/**
 * The category is fixed at construction, and toString shows it as a number followed by its name
 * from LogTags.
 */
class LogBookEvent(val category: Int) {

    @JvmField var source: EventSource = EventSource.MiridexMobileSDK

    @JvmField var eventType = 0

    @JvmField var payload: JsonObject? = null

    /**
     * A fresh random UUID is drawn once per instance, at construction, and never changes after
     * that.
     */
    val uuid: String = UUID.randomUUID().toString()

    @JvmField var userId: String? = null

    /**
     * This is kept apart from created, which is read from the clock when the object is built;
     * nothing in this class sets timestamp, so it stays 0 unless a caller assigns it.
     */
    @JvmField var timestamp: Long = 0

    /**
     * Timestamp of the event creation
     */
    val created: Long = System.currentTimeMillis()

    /**
     * Location captured with the event
     */
    @JvmField var latitude: Double? = null
    @JvmField var longitude: Double? = null
    @JvmField var bearing: Double? = null
    @JvmField var altitude: Double? = null
    @JvmField var horizontalAccuracy: Double? = null
    @JvmField var verticalAccuracy: Double? = null
    @JvmField var speed: Double? = null

    /**
     * True once this event has been published
     */
    var published = false
        /**
         * Only publish sets this, and it never goes back to false.
         */
        private set

    /**
     * Publishes this event through the [LogBook] singleton.
     * Returns false if the event was already published.
     */
    fun publish(): Boolean {
        if (published) {
            Log.e("b", "This logBook event has already been published.")
            return false
        }

        // The null check is repeated inside LogBook.lock, so a thread that waited for the lock
        // does not replace an instance another thread has just created.
        if (LogBook.instance == null) {
            synchronized(LogBook.lock) {
                if (LogBook.instance == null) {
                    LogBook.instance = LogBook()
                }
            }
        }
        val logBook = LogBook.instance!!

        val events = mutableListOf<LogBookEvent>()

        events.add(this)

        logBook.publisher.eventStore.publish(events)

        // The flag is set only after the store call returns, so if that call throws, the event
        // stays unpublished and publish can be called again.
        published = true

        return true
    }

    /**
     * Requests the last known location before publishing.
     * Without location permission the event is published right away.
     */
    fun publishWithLocation() {
        val ctx = AppContextProvider.getContext()
        val locationService = LocationServices.getFusedLocationProviderClient(ctx)

        // Either fine or coarse permission is enough; location is skipped only when both are
        // denied.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // No location permission: publish without location
            publish()
            return
        }

        val lastLocation = locationService.lastLocation
        // Success and failure each get their own LastLocationListener that holds this event;
        // nothing is published inside this method on this path.
        lastLocation.addOnSuccessListener(TaskExecutors.MAIN_THREAD, LastLocationListener(this))
        lastLocation.addOnFailureListener(LastLocationListener(this))
    }

    override fun toString(): String {
        val category = category
        val builder = GsonBuilder()
        val policy = builder.setPrettyPrinting()
        Objects.requireNonNull(policy)
        val de = builder.create()

        val map = JsonObject()
        try {
            map.addProperty("uuid", uuid)
            map.addProperty("source", "${source.ordinal} ($source)")
            // Type and category appear as "number (name)", with the number from IntArrays.ordinal
            // and the name from LogTags.
            map.addProperty("type", "${IntArrays.ordinal(eventType)} (${LogTags.typeName(eventType)})")
            map.addProperty("category", "${IntArrays.ordinal(category)} (${LogTags.categoryName(category)})")
            map.addProperty("created", created)
            // Null optional fields are omitted instead of being written as JSON null.
            userId?.let { map.addProperty("userId", it) }
            map.addProperty("timestamp", timestamp)
            latitude?.let { map.addProperty("latitude", it) }
            longitude?.let { map.addProperty("longitude", it) }
            altitude?.let { map.addProperty("altitude", it) }
            bearing?.let { map.addProperty("bearing", it) }
            horizontalAccuracy?.let { map.addProperty("horizontalAccuracy", it) }
            verticalAccuracy?.let { map.addProperty("verticalAccuracy", it) }
            speed?.let { map.addProperty("speed", it) }
            payload?.let {
                // A payload with no members is left out, just like a null one.
                if (it.size() > 0) {
                    map.add("payload", it)
                }
            }
        }  catch (e: Exception) {
            // After an error the partly filled object is still serialized and returned.
            e.printStackTrace()
        }

        return de.toJson(map)
    }
}
