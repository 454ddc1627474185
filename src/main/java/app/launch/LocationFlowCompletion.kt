@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.launch

import android.location.Location
import app.car.LocationResultHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 1: the end of a single-location wait's collection (SingleLocationSuspend). A waiter whose
 * location never came is cancelled.
 */
class LocationFlowCompletion(
    private val handler: LocationResultHandler,
    private val kind: Int,
) : suspend (FlowCollector<Location>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Location>, cause: Throwable?) {
        if (handler.continuation.isActive) handler.continuation.cancel(cause)
    }
}
