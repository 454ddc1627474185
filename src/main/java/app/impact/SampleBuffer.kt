package app.impact

import sensor.input.LocationAndActivity

/**
 * One phase of an impact's post-processing (deceleration, rest, parking, farthest point from the
 * parking spot): the latest sample and the sample that marks the phase, once one does.
 * ImpactTrackingCoroutine sets both on each sample; the features read them.
 */
class SampleBuffer {
    var latest: LocationAndActivity? = null
    var marker: LocationAndActivity? = null

    /** The marking sample, under the names the features read it by. */
    val head: LocationAndActivity? get() = marker
    val current: LocationAndActivity? get() = marker
    val start: LocationAndActivity? get() = marker
    val end: LocationAndActivity? get() = latest

    fun latest(): LocationAndActivity = latest!!
}
