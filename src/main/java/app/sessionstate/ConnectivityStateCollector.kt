package app.sessionstate

import collectors.SessionStateCollector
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
                val loggedInState = sessionManager.applicationState.loggedInState
                // combine emits once each of the three flows has produced a value, then again on
                // any later change.
                combine(
                    loggedInState,
                    sessionManager.applicationState.networkState,
                    sessionManager.applicationState.isForeground,
                ) { loggedIn, networkState, isForeground ->
                    Triple(loggedIn, networkState, isForeground)
                }.collect(SessionStateCollector(3, sessionManager))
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
