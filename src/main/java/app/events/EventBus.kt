package app.events

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A shared flow of events that replays the last [replay] values to new collectors, with the SDK's
 * usual buffer of 10 that drops the oldest value when full, so tryEmit never fails.
 */
class EventBus<T>(replay: Int) {
    val flow = MutableSharedFlow<T>(replay, 10, BufferOverflow.DROP_OLDEST)
}
