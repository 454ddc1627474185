package app.reasons

import app.car.StartReason
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The current sensor start reasons as a flow: StartReasonTracker sets it after each change of its
 * sensor reasons.
 */
class ReasonsHolder(kind: Int) {
    val flow = MutableStateFlow<Set<StartReason>>(emptySet())
}
