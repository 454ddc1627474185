package app.sessionstate

import androidx.lifecycle.viewModelScope
import com.miridex.common.ApplicationState.LoggedInState
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import logging.AppLogger
import androidx.work.impl.WorkManagerImpl
import worktasks.CleanupTask

class LoggedInStateHandler(private val sessionManager: SessionManager) {

    // region Public Methods

    suspend operator fun invoke(state: LoggedInState?) {
        AppLogger.logger.d()
        // A null or any other state is ignored.
        when (state) {
            LoggedInState.LoggedIn -> {
                // Joining waits until the old collector has fully stopped, so two collectors never
                // run at once.
                sessionManager.sessionJob?.let { job ->
                    AppLogger.logger.d()
                    job.cancelAndJoin()
                }
                // Restart collecting the combined session state
                AppLogger.logger.d()
                val collector = ConnectivityStateCollector(sessionManager)
                // The job is stored so the next state change can cancel it.
                sessionManager.sessionJob = sessionManager.scope.launch { collector() }
            }

            LoggedInState.LoggedOut -> {
                sessionManager.sessionJob?.let { job ->
                    AppLogger.logger.d()
                    job.cancelAndJoin()
                }
                // A null job marks that no collector is running.
                sessionManager.sessionJob = null
                sessionManager.accountMonitor.stop()

                val viewModel = sessionManager.accountViewModel
                AppLogger.logger.d()
                // The reset runs in the view model's own scope, so this handler does not wait for
                // it.
                viewModel.viewModelScope.launch { viewModel.reset() }

                val userSessionService = sessionManager.userSessionService
                val userId = userSessionService.userSource.userId
                // The stored user is cleared only when a user id is known.
                if (userId != null) {
                    val repository = userSessionService.repository
                    repository.scope.launch { repository.clearUser(userId) }
                }

                val workController = WorkManagerImpl.getInstance(sessionManager.context)
                val cleanupTask = CleanupTask(workController)
                // Cleanup runs on the work controller's executor, outside this coroutine.
                workController.workTaskExecutor.executeOnTaskThread(cleanupTask)
            }

            else -> {
                // Do nothing
            }
        }
    }

    // endregion
}
