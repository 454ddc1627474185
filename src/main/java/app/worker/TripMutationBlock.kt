package app.worker

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import com.miridex.miridex.work.TripMutationWorker
import com.miridex.miridex.work.UserTripFleetsMutationWorker
import com.miridex.miridex.work.UserTripMutationWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The paths of TripMutationWorker.startWork: kind 0 (tripUuid or fleets missing) and kind 1
 * (attempts used up) end the work as failed; kind 2 (UserTripFleetsMutationWorker) and kind 3
 * (UserTripMutationWorker) send the mutation, whose handlers complete the future.
 */
class TripMutationBlock(
    private val worker: TripMutationWorker,
    private val kind: Int
) : CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any? =
        when (kind) {
            2 -> {
                Timber.d(null as String?)
                CoroutineScope(Dispatchers.IO).launch(block = UserTripFleetsMutationCoroutine(worker as UserTripFleetsMutationWorker, completer, null) as suspend CoroutineScope.() -> Unit)
            }
            3 -> {
                Timber.d(null as String?)
                CoroutineScope(Dispatchers.IO).launch(block = UserTripMutationCoroutine(worker as UserTripMutationWorker, completer, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> completer.set(ListenableWorker.Result.failure())
        }
}
