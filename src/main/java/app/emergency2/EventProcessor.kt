/*
 * Moves one emergency event through the active-event flow. A rejected event cancels the crash
 * model. A new event, or one still processing with no armed timer, is marked as being processed
 * and gets a countdown measured from its timestamp. Post-processing sends the user's
 * acknowledgement, and a processed event releases the alarm and completes the event.
 * EventProcessor wraps the function as a suspend lambda over CoroutineScope for a launch, and the
 * handler's alarmHandle holds the one active timer.
 */
package app.emergency2

import timber.log.Timber
import app.car.SdkCore as MiridexSdk
import app.session.tag.DelayedTask
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.PostProcessingState
import com.miridex.common.emergencyEvents.ProcessingState
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import trip.model.Acknowledgement

suspend fun ActiveEventHandler.processEvent(event: EmergencyEvent) {
    if (!EmergencyEventFilter.isEventHandled(event, applicationState)) {
        Timber.d(null as String?)
        crashModel.cancel()
        return
    }

    if (event.state == ProcessingState.Cancelled) {
        releaseAlarm()
    }
    val countdownMs: Long = if (applicationState.fleetFeatures.value == ApplicationState.FleetFeatures.Fnol) {
        TimeUnit.MINUTES.toMillis(1)
    } else {
        TimeUnit.MINUTES.toMillis(3)
    }

    // The alarmHandle == null case re-arms the countdown for an event already in Processing that
    // this handler holds no timer for.
    if (event.state == ProcessingState.New || (event.state == ProcessingState.Processing && alarmHandle == null)) {
        crashModel.setEmergencyEventIsBeingProcessed()
        // Remaining time is deadline minus now. For example, severity 1.0 stamped 10 seconds ago
        // gives 60000 - 10000 = 50000 ms. Severity 0.5 uses countdownMs (one minute on Fnol, three
        // elsewhere), and unmatched severities get 0.
        val timeoutTime: Long = if (event.crashSeverity == 0.0 && applicationState.isFnolFleet()) {
            event.timestamp + TimeUnit.MINUTES.toMillis(1) - System.currentTimeMillis()
        } else if (event.crashSeverity == 0.5) {
            event.timestamp + countdownMs - System.currentTimeMillis()
        } else if (event.crashSeverity == 1.0) {
            event.timestamp + TimeUnit.MINUTES.toMillis(1) - System.currentTimeMillis()
        } else {
            0L
        }

        // A passed deadline or an unmatched severity arms no timer and marks the event processed
        // at once.
        if (timeoutTime > 0) {
            effectCoordinator.cancelMatchingEffects(this)

            Timber.d(null as String?)
            // Releasing first means the previous DelayedTask is dropped before the new one
            // replaces it.
            releaseAlarm()
            alarmHandle = DelayedTask(
                timeoutTime,
                { },
                { onTimeoutFired() }
            ).apply {
                timer.start()
            }
        } else {
            Timber.d(null as String?)
            crashModel.setEmergencyEventProcessed()
        }
    }

    if (event.state == ProcessingState.PostProcessing) {
        Timber.d(null as String?)
        when (event.postState) {
            PostProcessingState.UNKNOWN -> Timber.e(null as String?)
            PostProcessingState.OK_TO_CANCEL -> {
                // Synthetic events send no acknowledgement but are still marked processed below.
                if (!event.synthetic) {
                    MiridexSdk.sendUserAcknowledgement(event.uuid, Acknowledgement.ConfirmUserIsOk)
                }
            }

            PostProcessingState.CONTINUE_TO_ALERT -> {
                if (!event.synthetic) {
                    MiridexSdk.sendUserAcknowledgement(event.uuid, Acknowledgement.ConfirmUserNeedsHelp)
                }
            }
        }
        crashModel.setEmergencyEventProcessed()
    }

    if (event.state == ProcessingState.Processed) {
        releaseAlarm()
        crashModel.setEmergencyEventCompleted()
    }
}

/**
 * The coroutine ActiveEventCollector launches for one event: it runs processEvent.
 */
class EventProcessor(
    private val handler: ActiveEventHandler,
    private val event: EmergencyEvent,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler.processEvent(event)
}
