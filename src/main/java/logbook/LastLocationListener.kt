package logbook

import android.location.Location
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Answer of LogBookEvent.publishWithLocation's last-location request: a known location is copied
 * into the event, which is then published; without one, or when the request fails, the event is
 * published without a location.
 */
class LastLocationListener(private val event: LogBookEvent) : OnSuccessListener<Location?>, OnFailureListener {
    override fun onSuccess(location: Location?) {
        if (location != null) {
            event.latitude = location.latitude
            event.longitude = location.longitude
            event.bearing = location.bearing.toDouble()
            event.altitude = location.altitude
            event.horizontalAccuracy = location.accuracy.toDouble()
            if (location.hasVerticalAccuracy()) event.verticalAccuracy = location.verticalAccuracyMeters.toDouble()
            event.speed = location.speed.toDouble()
        }
        event.publish()
    }

    override fun onFailure(e: Exception) {
        event.publish()
    }
}
