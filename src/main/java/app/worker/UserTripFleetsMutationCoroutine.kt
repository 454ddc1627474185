package app.worker

import com.miridex.graphql.GraphqlApi
import com.miridex.miridex.work.UserTripFleetsMutationWorker
import kotlinx.coroutines.Dispatchers
import Ta.Y_2
import Ta.q
import Ta.t_2
import kotlin.Function2

/**
 * Sends the trip's fleet keys via GraphQL and routes progress, errors and completion to
 * `completer`.
 */
class UserTripFleetsMutationCoroutine(
    val worker: UserTripFleetsMutationWorker,
    val completer: J1.i_2,
    completion: kotlin.coroutines.Continuation<Any?>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    public override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return UserTripFleetsMutationCoroutine(worker, completer, completion)
    }

    /**
     * Runs the body directly on a fresh copy and returns Unit without suspending.
     */
    public override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutine = create(scope, completion as kotlin.coroutines.Continuation<Any?>) as UserTripFleetsMutationCoroutine
        coroutine.invokeSuspend(Unit)
        return Unit
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val graphqlApi: GraphqlApi = worker.appStateLazy
            .value as GraphqlApi
        // Throws NullPointerException if the worker has no tripUuid or fleets.
        val observable: Ta.h_2 = graphqlApi.setFleetKeyForUserTrip(worker.tripUuid!!, m9.l_2.J(worker.fleets!!))
        val observeOn = t_2(observable, ProgressCollector(
            worker,
            completer,
            null
        ), 2
        )
        val doOnError2 = t_2(
            q(observeOn, FleetsMutationErrorHandler(3, null)),
            FleetsMutationCompletionHandler(completer, null)
        )
        // The chain starts here on the kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO) scope. Nothing is sent before this call.
        Y_2.p(doOnError2, kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO))
        return Unit
    }
}
