package app.sessions

import app.calretor.event.CrashEventRecord
import app.tripletap2.TrainingResultObserver
import com.miridex.common.ApplicationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import trip.model.EventType

/**
 * The SDK's events that one observer takes (R8's filter step). Kind 5, the triple-tap training's:
 * the tap detections while a training window runs.
 */
class EventFlowFilter(
    flow: Flow<CrashEventRecord>,
    private val kind: Int,
    private val observer: TrainingResultObserver,
) : Flow<CrashEventRecord> {
    private val filtered = flow.filter { event ->
        when (kind) {
            5 -> event.type == EventType.TAP_DETECTION &&
                ((observer.appState as Lazy<*>).value as ApplicationState).tripleTapTrainingUntil.value > System.currentTimeMillis()
            else -> error("no filter of kind $kind is known")
        }
    }

    override suspend fun collect(collector: FlowCollector<CrashEventRecord>) = filtered.collect(collector)
}
