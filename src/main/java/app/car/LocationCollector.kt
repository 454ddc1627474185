/*
 * Counts incoming locations in a shared counter and passes only the one that brings it to
 * expectedCount to the callback; with expectedCount 3, the third is delivered and later ones are
 * only logged.
 */
package app.car

import android.location.Location
import logging.Log2
import kotlin.jvm.internal.Ref

class LocationCollector(
    private val counter: Ref.IntRef,
    private val expectedCount: Int,
    private val callback: LocationResultHandler,
) : suspend (Location) -> Unit {
    override suspend fun invoke(location: Location) {
        counter.element++
        Log2.debug(
            "LaunchWithGPS",
            "Received location ${counter.element} of $expectedCount",
        )
        if (counter.element == expectedCount) {
            callback.invoke(location)
        }
    }
}
