/*
 * Suspends until the location flow delivers the requested number of locations, by wrapping flow
 * collection in a cancellable continuation. The continuation is queued at the front of
 * GpsLauncher.pendingRequests under its lock, and the launcher's request id is added as a location
 * reason. The flow is then collected in the launcher's scope. LocationCollector resumes through
 * the handler on the locationCount-th location, and LocationFlowCompletion handles the end of
 * collection. The collecting Job is stored in jobRef.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.car

import app.launch.LocationFlowCompletion
import app.sensor.events.LocationSensorController
import android.location.Location
import app.car.GpsLocationLauncher as GpsLauncher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.suspendCancellableCoroutine

class SingleLocationSuspend(
    private val launcher: GpsLauncher,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val locationCount: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            synchronized(GpsLauncher.lock) {
                // addFirst puts this request ahead of any requests already pending.
                GpsLauncher.pendingRequests.addFirst(continuation)
            }
            LocationSensorController.get().addReason(launcher.requestId)
            val handler = LocationResultHandler(continuation as CancellableContinuationImpl<Any?>)
            val received = Ref.IntRef()
            LocationSensorController.get()
            @Suppress("UNCHECKED_CAST")
            val locations = LocationSensorController.dispatcher.flow as Flow<Location>
            // launchIn returns at once, so the suspension ends only through the handler, never
            // when this block returns.
            jobRef.element = locations
                .onEach(LocationCollector(received, locationCount, handler))
                .onCompletion(LocationFlowCompletion(handler, 1))
                .launchIn(launcher.scope)
        }
}
