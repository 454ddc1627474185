package app.worker

import com.miridex.graphql.Result
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Catches a failure of a trip worker's mutation flow and hands it on as an error answer, which
 * UserTripCompletionHandler turns into a retry.
 */
class UserTripErrorHandler(
    arity: Int,
    completion: Continuation<*>?,
    kind: Int = 0
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Timber.e(error)
        collector.emit(Result.Error(error))
    }
}
