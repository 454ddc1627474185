package app.reasons

import app.car.StartReason
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A state of StartReasonTracker as a flow: kind 1 the current sensor start reasons, set after each
 * change of them; kind 0 the last detected activity, as its type and confidence.
 */
class ReasonsHolder(kind: Int) {
    val flow = MutableStateFlow<Any?>(if (kind == 1) emptySet<StartReason>() else null)
}
