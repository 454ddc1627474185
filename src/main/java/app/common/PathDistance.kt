package app.common

import android.location.Location
import sensor.input.LocationAndActivity

/** The length in metres of the path through these samples, in order. */
fun List<LocationAndActivity>.pathLength(): Double {
    val result = FloatArray(1)
    var length = 0.0
    for (i in 1 until size) {
        Location.distanceBetween(this[i - 1].latitude, this[i - 1].longitude, this[i].latitude, this[i].longitude, result)
        length += result[0]
    }
    return length
}

fun pathDistance(samples: List<LocationAndActivity>): Double = samples.pathLength()
