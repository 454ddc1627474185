package app.cache

import android.location.Location
import app.calretor.event.CrashEventRecord
import app.trip.record.TripRecord

/** The trips, events and locations of the SDK's session held in memory; emptied when the SDK resets. */
class TripDataCache {
    val trips = ArrayList<TripRecord>()
    val events = ArrayList<CrashEventRecord>()
    val locations = ArrayList<Location>()

    companion object {
        @Volatile
        private var instance: TripDataCache? = null

        @JvmStatic
        fun getInstance(): TripDataCache =
            instance ?: synchronized(this) { instance ?: TripDataCache().also { instance = it } }
    }
}
