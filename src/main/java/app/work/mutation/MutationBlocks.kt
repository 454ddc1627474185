package app.work.mutation

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import com.miridex.alrirex.work.WorkScheduleMutationWorker
import com.miridex.graphql.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The main path of UpdateVacationMutationWorker and RemoveVacationMutationWorker: collects the
 * mutation, which GraphqlApi ends with the vacation on success and null on a GraphQL error. Success
 * ends the work as succeeded; an error or a thrown exception asks for a retry.
 */
class VacationMutationBlock(
    private val mutation: Flow<*>
) : CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>): Any? =
        mutation.map { it ?: Result.Error() }
            .onEach { completer.set(if (it is Result.Error) ListenableWorker.Result.retry() else ListenableWorker.Result.success()) }
            .catch(ReportErrorSuspendLambda(completer, null) as suspend FlowCollector<Any>.(Throwable) -> Unit)
            .launchIn(CoroutineScope(Dispatchers.IO))
}

/**
 * WorkScheduleWork's main path, started by its launch: sends the worker's schedule and hands the
 * outcome to WorkScheduleResultHandler (a GraphQL error, which GraphqlApi emits as null, as
 * Result.Error) or, on a thrown exception, to ReportScheduleErrorLambda.
 */
class WorkScheduleSuspendLambda(
    private val worker: WorkScheduleMutationWorker,
    private val completer: CallbackToFutureAdapter.Completer<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        worker.repository.updateWorkSchedule(worker.workSchedule!!)
            .map { it ?: Result.Error() }
            .onEach(WorkScheduleResultHandler(worker, completer, null) as suspend (Any) -> Unit)
            .catch(ReportScheduleErrorLambda(completer, null) as suspend FlowCollector<Any>.(Throwable) -> Unit)
            .launchIn(scope as CoroutineScope)
}
