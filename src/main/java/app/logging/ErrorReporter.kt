package app.logging

import app.car.ErrorCode
import app.events.EventBus

class ErrorReporter {
    private val reporter = EventBus<ErrorCode>(1)

    /**
     * Passes each code straight to the flow, without filtering or deduplication.
     */
    fun report(error: ErrorCode) {
        reporter.flow.tryEmit(error)
    }

    private companion object {
        @Volatile private var instance: ErrorReporter? = null
        private val lock = Any()
    }
}
