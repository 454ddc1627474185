package app.session.tag

import app.common.DetectorInput
import com.miridex.time_program.TripState

/**
 * The trip detector's state machine: starts in Monitoring; each input that leads to another state
 * moves there and hands the old and the new state to [onTransition].
 */
class StateMachine(private val onTransition: (Any?, Any?) -> Any) {
    var current: TripState = TripState.Monitoring

    val currentState: TripState get() = current

    fun transition(input: DetectorInput) {
        val from = current
        val to = from.next(input) ?: return
        current = to
        onTransition(from, to)
    }
}
