package app.worker

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import com.miridex.graphql.Result
import com.miridex.miridex.work.TripMutationWorker
import kotlin.coroutines.Continuation
import timber.log.Timber

/**
 * Each answer of a trip worker's mutation: an error answer completes the work as retry, so
 * WorkManager enqueues it again until the worker's attempts are used up.
 */
class UserTripProgressCollector(
    private val worker: TripMutationWorker,
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    completion: Continuation<*>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        Timber.d(null as String?, worker.tripUuid, value)
        if (value is Result.Error) {
            completer.set(ListenableWorker.Result.retry())
        }
    }
}
