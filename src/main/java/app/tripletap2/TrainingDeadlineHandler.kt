package app.tripletap2

import com.miridex.common.ApplicationState
import com.miridex.common.utils.TickerHelper
import kotlin.coroutines.Continuation

/**
 * Handles one emitted tripleTapTrainingUntil value of a running TrainingSession (an epoch time in
 * milliseconds): a window still to come is ended at its deadline by the session's ticker, which
 * sets the deadline to 0, so TrainingCompletionHandler opens the stored result; as
 * NonScorableWatcher does for the non-scorable time. A newer deadline replaces the older one.
 */
class TrainingDeadlineHandler(
    private val session: TrainingSession,
    completion: Continuation<*>?,
) : suspend (Long) -> Unit {
    override suspend fun invoke(trainingUntil: Long) {
        val left = trainingUntil - System.currentTimeMillis()
        if (left <= 0) return
        session.ticker?.stop()
        val appState = (session.appState as Lazy<*>).value as ApplicationState
        session.ticker = TickerHelper(0L, false) { appState.setTripleTapTrainingUntil(0L) }
            .also { it.scheduleOnce(left) }
    }
}
