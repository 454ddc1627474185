/*
 * Runs the trip update mutation. invoke builds a fresh copy through create and runs invokeSuspend.
 * That method calls updateUserTrip with the worker's fields, wires progress, error and completion
 * handlers onto the flow, and launches it. The completer goes to the progress and completion
 * handlers.
 */
package app.worker

import com.miridex.graphql.GraphqlApi
import com.miridex.miridex.work.UserTripMutationWorker
import kotlinx.coroutines.Dispatchers
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import kotlinx.coroutines.flow.Flow
import kotlin.Function2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

class UserTripMutationCoroutine(
    val worker: UserTripMutationWorker,
    val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
    completion: kotlin.coroutines.Continuation<Any?>?
) : Function2<Any?, Any?, Any?> {

    fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>?): Any {
        return UserTripMutationCoroutine(worker, completer, completion)
    }

    public override fun invoke(scope: Any?, completion: Any?): Any? {
        // completion must be a Continuation or the cast throws; invoke returns right after the
        // flow is launched.
        val coroutine = create(scope, completion as kotlin.coroutines.Continuation<Any?>) as UserTripMutationCoroutine
        coroutine.invokeSuspend(Unit)
        return Unit
    }

    fun invokeSuspend(result: Any?): Any? {
        val graphqlApi: GraphqlApi = worker.appStateLazy
            .value as GraphqlApi
        // tripUuid and fleets must be non-null or !! throws before launch; version, incognito,
        // nonScorable and aiNst are passed as the worker holds them.
        val observable: kotlinx.coroutines.flow.Flow<Any?> = graphqlApi.updateUserTrip(
            worker.tripUuid!!, worker.version, (worker.fleets!!).toList(), worker.incognito,
            worker.nonScorable, worker.aiNst
        )
        val observeOn = observable.onEach(UserTripProgressCollector(worker, completer, null))
        // catch covers failures from the request and the progress collector, and the completion
        // onEach after it sees upstream values plus any the error handler emits.
        val doOnError2 = observeOn.catch(UserTripErrorHandler(3, null, 0)).onEach(
            UserTripCompletionHandler(completer, null, 0)
        )
        // The chain starts here on the kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO) scope. Nothing is sent before this call.
        doOnError2.launchIn(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO))
        return Unit
    }
}
