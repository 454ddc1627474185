package app.worker

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import com.miridex.miridex.work.ValidatePhoneNumberWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The three paths of ValidatePhoneNumberWorker.startWork: kind 0 (no phone) and kind 1 (attempts
 * used up) fail at once; kind 2 runs the GraphQL validation, which completes the future.
 */
class PhoneValidationBlock(
    private val worker: ValidatePhoneNumberWorker,
    private val kind: Int
) : CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any? =
        when (kind) {
            0, 1 -> completer.set(ListenableWorker.Result.failure())
            else -> CoroutineScope(Dispatchers.IO).launch {
                ValidatePhoneNumberCoroutine(worker, completer).invokeSuspend()
            }
        }
}
