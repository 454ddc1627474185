package app.worker

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import com.miridex.miridex.work.TripMutationWorker

/**
 * The two early exits of TripMutationWorker.startWork: kind 0 (tripUuid or fleets missing) and
 * kind 1 (attempts used up) both end the work as failed.
 */
class TripMutationBlock(
    private val worker: TripMutationWorker,
    private val kind: Int
) : CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any? =
        completer.set(ListenableWorker.Result.failure())
}
