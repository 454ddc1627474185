/*
 * Hands each reported error code to the flow of a shared event bus through tryEmit, and ignores
 * the result.
 */
package app.logging

import app.car.ErrorCode
import app.events.EventBus

class ErrorReporter {
    val errors = EventBus<ErrorCode>(1)

    fun report(error: ErrorCode) {
        errors.flow.tryEmit(error)
    }

    companion object {
        @Volatile @JvmField var instance: ErrorReporter? = null
        @JvmField val lock = Any()

        /**
         * The second null check, made under the lock, stops two racing threads from each creating
         * an instance.
         */
        fun getInstance(): ErrorReporter =
            instance ?: synchronized(lock) {
                instance ?: ErrorReporter().also { instance = it }
            }
    }
}
