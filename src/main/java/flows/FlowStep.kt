package flows

import app.car.ErrorLogCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * A flow's catch step for the Java collectors, which cannot call catch by name: an upstream error
 * is logged by ErrorLogCoroutine under errorType and ends the flow.
 */
class FlowStep<T>(flow: Flow<T>, errorType: Int) : Flow<T> {
    private val caught = flow.catch { ErrorLogCoroutine.log(errorType, it) }

    override suspend fun collect(collector: FlowCollector<T>) = caught.collect(collector)
}
