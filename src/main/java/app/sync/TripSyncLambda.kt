/*
 * One callable stands in for several flow callbacks. switchId is fixed at construction and picks
 * the branch that invoke runs. first and second carry the objects that branch casts to its own
 * types, so a mismatched pair fails with ClassCastException when the callback runs.
 */
package app.sync

import android.location.Location
import app.trip3.FleetsViewModel
import app.trip3.TripDetailViewModel
import timber.log.Timber

import com.miridex.common.model.CompanionFleet
import kotlin.jvm.internal.Ref

import logging.AppLogger

/**
 * Shared body of several flow callbacks; [switchId] selects which one runs.
 */
class TripSyncLambda(
    private val switchId: Int,
    private val first: Any?,
    private val second: Any?,
) : suspend (Any?, Throwable?) -> Unit {
    override suspend fun invoke(collector: Any?, error: Throwable?) {
        when (switchId) {
            0 -> {
                val jobs = (first as TripSyncManager).updateJobs
                val tripUuid = second as String
                val job = jobs[tripUuid]
                if (job != null) {
                    job.toString()
                    Timber.d(null as String?, *arrayOf<Any>())
                    // The entry stays in the map with a null value, which
                    // TripSyncManager.updateTrip reads as no previous job to cancel.
                    jobs[tripUuid] = null
                }
            }
            1 -> { // location update catch error
                AppLogger.log("LaunchWithGPS", "Error processing location update: $error")
                @Suppress("UNCHECKED_CAST")
                (second as (Location?) -> Unit).invoke(null)
            }
            2 -> {
                Timber.d(null as String?, *arrayOf<Any>())
                // The list is read from the ref's element when this callback runs, so it is
                // whatever was last assigned to that ref.
                val loader = first as FleetsViewModel
                @Suppress("UNCHECKED_CAST")
                loader.appState.setMyFleets((second as Ref.ObjectRef<*>).element as List<CompanionFleet>)
                loader.reloadJob?.cancel(null)
            }
            else -> {
                "HOX; failed to fetch trip " + error!!.stackTraceToString()
                Timber.e(null as String?, *arrayOf<Any>())
                (second as TripDetailViewModel).tripState.value = null
            }
        }
    }
}
