package app.sessionstate

import app.sessions.TaggedCollector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import logging.AppLogger

/**
 * Collects the combined logged-in, network and foreground state of the application until the
 * collecting coroutine is cancelled; cancellation ends the collection without rethrowing.
 */
class ConnectivityStateCollector(
    private val sessionManager: SessionManager,
) {

    // region Public Methods
    suspend operator fun invoke() {
        try {
            try {
                val loggedInState = sessionManager.applicationState.value.loggedInState
                // combine emits once each of the three flows has produced a value, then again on
                // any later change.
                combine(
                    loggedInState,
                    sessionManager.applicationState.value.networkState,
                    sessionManager.applicationState.value.isForeground(),
                    LoggedInStateContinuation(4, null) as suspend (Any?, Boolean, Boolean) -> List<Boolean>,
                ).collect(TaggedCollector(3, sessionManager))
            } catch (e: CancellationException) {
                // The collection ends quietly here.
                AppLogger.logger.d()
            }
        } finally {
            // Also runs when another exception escapes, and that exception still propagates.
            AppLogger.logger.d()
        }
    }
    // endregion
}
