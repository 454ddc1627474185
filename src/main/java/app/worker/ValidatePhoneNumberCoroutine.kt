package app.worker

import androidx.lifecycle.j0_2
import com.miridex.common.ApplicationState
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.Result
import com.miridex.miridex.work.ValidatePhoneNumberWorker
import e3.n_2
import e3.p_2
import java.util.Objects

class ValidatePhoneNumberCoroutine(private val worker: ValidatePhoneNumberWorker, private val completer: J1.i_2) {

    suspend fun invokeSuspend() {
        val result: Result<String> = (worker.
                graphqlApiLazy.value as GraphqlApi)
            .validatePhoneNumber(worker.phone!!)
        // The number and the verified flag are stored before `completer` reports success.
        if (result is Result.Success) {
            Objects.toString(result.data)
            j0_2.h(arrayOf<Any>())
            (worker.
                    applicationStateLazy.value as ApplicationState).setPhoneNumber(result.data as String)
            (worker.applicationStateLazy
                .value as ApplicationState).setPhoneNumberVerified(true)
            completer.a(p_2.a())
        } else {
            // Any result other than Success or Error throws D3.b_2.
            if (result !is Result.Error) {
                throw D3.b_2()
            }
            val exception = result.exception
            j0_2.j()
            // An error result completes with n_2 instead of throwing.
            completer.a(n_2())
        }
    }
}
