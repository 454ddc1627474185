package app.store

import android.location.Location

/** The location sensor's state: the newest location it received (null until one arrives). */
class StateStore {
    @Volatile
    var lastLocation: Location? = null
}
