/*
 * Shows a notification for a new emergency event that passes the filter and can alert. It can
 * alert when it is synthetic, or when it comes from a Fnol fleet that is not a sled-test fleet and
 * its severity is positive. Severity 0.5 picks the medium alert text and any other severity the
 * high one. NewEventNotifier wraps the function as a suspend lambda for a launch.
 */
package app.emergency2

import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.ProcessingState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PotentialCrashEventHandler.newEventNotifier(event: EmergencyEvent) {

    if (!EmergencyEventFilter.isEventHandled(event, applicationState)) return
    val fnolEnabled =
        event.synthetic || (applicationState.isFnolFleet() && !applicationState.isSledTestFleet() && event.crashSeverity > 0)
    val canAlert = fnolEnabled
    if (event.state == ProcessingState.New && canAlert) {
        val resourceId = if (event.crashSeverity == 0.5) {
            R.string.sled_test_alert_level_medium
        } else {
            R.string.sled_test_alert_level_high
        }
        val alertLevelText = context.resources.getString(resourceId)
        notifier.showNotification(alertLevelText)
    }
}

/**
 * The coroutine PotentialCrashEventCollector launches for one event: it runs newEventNotifier.
 */
class NewEventNotifier(
    private val handler: PotentialCrashEventHandler,
    private val event: EmergencyEvent,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler.newEventNotifier(event)
}
