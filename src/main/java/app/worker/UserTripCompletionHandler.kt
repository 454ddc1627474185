package app.worker

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import com.miridex.graphql.Result
import kotlin.coroutines.Continuation

/**
 * Completes a trip worker's future from the mutation's answer: success, or retry on an error
 * (a future already completed by UserTripProgressCollector stays as it is).
 */
class UserTripCompletionHandler(
    private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    completion: Continuation<*>?,
    kind: Int = 0
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        completer.set(if (value is Result.Error) ListenableWorker.Result.retry() else ListenableWorker.Result.success())
    }
}
