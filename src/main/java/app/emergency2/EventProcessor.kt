package app.emergency2

import androidx.lifecycle.j0_2
import app.car.MiridexSdk
import app.session.tag.DelayedTask
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.PostProcessingState
import com.miridex.common.emergencyEvents.ProcessingState
import java.util.concurrent.TimeUnit
import trip.model.Acknowledgement

suspend fun ActiveEventHandler.processEvent(event: EmergencyEvent) {
    // Filtered events cancel the crash model and stop here, so no later state handling runs for
    // them.
    if (!EmergencyEventFilter.isEventHandled(event, applicationState)) {
        j0_2.h()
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

    // A Processing event with no alarm handle is treated like New, so a lost timer is scheduled
    // again.
    if (event.state == ProcessingState.New || (event.state == ProcessingState.Processing && alarmHandle == null)) {
        crashModel.setEmergencyEventIsBeingProcessed()
        // Time left counts from the event timestamp. For example, a 0.5 event that is 20 s old on
        // a non-FNOL fleet leaves 180000 - 20000 = 160000 ms. Other severities, or an expired
        // window, give zero or less, and the event is marked processed at once.
        val timeoutTime: Long = if (event.crashSeverity == 0.0 && applicationState.isFnolFleet) {
            event.timestamp + TimeUnit.MINUTES.toMillis(1) - System.currentTimeMillis()
        } else if (event.crashSeverity == 0.5) {
            event.timestamp + countdownMs - System.currentTimeMillis()
        } else if (event.crashSeverity == 1.0) {
            event.timestamp + TimeUnit.MINUTES.toMillis(1) - System.currentTimeMillis()
        } else {
            0L
        }

        if (timeoutTime > 0) {
            effectCoordinator.cancelMatchingEffects(this)

            j0_2.h()
            // The old alarm is released before its handle is overwritten, so only one timer stays
            // live.
            releaseAlarm()
            alarmHandle = DelayedTask(
                timeoutTime,
                { },
                { onTimeoutFired() }
            ).apply {
                timer.start()
            }
        } else {
            j0_2.h()
            crashModel.setEmergencyEventProcessed()
        }
    }

    if (event.state == ProcessingState.PostProcessing) {
        j0_2.h()
        when (event.postState) {
            PostProcessingState.UNKNOWN -> j0_2.k()
            PostProcessingState.OK_TO_CANCEL -> {
                // Synthetic events never send an acknowledgement.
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
