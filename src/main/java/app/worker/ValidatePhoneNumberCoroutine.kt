/*
 * Validates the worker's phone number through GraphqlApi and reports the outcome on the worker's
 * completer. On success it stores the returned number, marks it verified in ApplicationState, then
 * completes with success. An Error result completes with failure and writes no state.
 */
package app.worker

import timber.log.Timber
import com.miridex.common.ApplicationState
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.Result
import com.miridex.miridex.work.ValidatePhoneNumberWorker
import androidx.work.ListenableWorker
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.Objects

class ValidatePhoneNumberCoroutine(private val worker: ValidatePhoneNumberWorker, private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) {

    suspend fun invokeSuspend() {
        val result: Result<String> = (worker.
                graphqlApiLazy.value as GraphqlApi)
            .validatePhoneNumber(worker.phone!!)
        // phone must be non-null, since !! throws before the request is made.
        if (result is Result.Success) {
            Objects.toString(result.data)
            Timber.d(null as String?, *arrayOf<Any>())
            (worker.
                    applicationStateLazy.value as ApplicationState).setPhoneNumber(result.data as String)
            (worker.applicationStateLazy
                .value as ApplicationState).setPhoneNumberVerified(true)
            // completer is set only after both state writes, so an exception from either leaves it
            // unset.
            completer.set(ListenableWorker.Result.success())
        } else {
            // Any result other than Success or Error throws NoWhenBranchMatchedException.
            if (result !is Result.Error) {
                throw NoWhenBranchMatchedException()
            }
            val exception = result.exception
            Timber.w(null as String?)
            // The error's exception is read but neither logged nor passed on; the worker just
            // reports failure.
            completer.set(ListenableWorker.Result.failure())
        }
    }
}
