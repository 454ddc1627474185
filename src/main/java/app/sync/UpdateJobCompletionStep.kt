package app.sync

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * The completion step of TripSyncManager.updateTrip: once the update flow ends, however it ends,
 * the trip's tracked job is cleared (set to null, which updateTrip treats as no job). This is the
 * branch 0 of the R8-merged TripSyncLambda, whose other branches need the SDK core.
 */
class UpdateJobCompletionStep(
    private val manager: TripSyncManager,
    private val tripUuid: String,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable?) {
        val job = manager.updateJobs[tripUuid]
        if (job != null) {
            Timber.d(null as String?, job)
            manager.updateJobs[tripUuid] = null
        }
    }
}
