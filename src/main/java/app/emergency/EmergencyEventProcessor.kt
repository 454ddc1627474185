/*
 * Applies one emitted EmergencyEvent to the service's shared state and acts according to its
 * state. A New event ends any earlier alert and starts the countdown. A Processing event with no
 * running timer resumes that countdown or skips past it. A PostProcessing event starts either a
 * short cancel delay or the alarm window with its sound. A Processed event tears everything down.
 * The model setters called here move the event to its next state, and the next emission is handled
 * by a fresh run of this block.
 */
package app.emergency

import app.car.SdkCore
import app.car.ValueSupplier
import app.car.SdkCountdownTimer
import app.session.tag.DelayedTask
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.PostProcessingState
import com.miridex.common.emergencyEvents.ProcessingState
import android.media.MediaPlayer
import kotlinx.coroutines.CoroutineScope
import app.effects.AlertSoundManager
import logging.AppLogger
import trip.model.Acknowledgement

class EmergencyEventProcessor(
    val service: EmergencyAlertService,
    val event: EmergencyEvent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = service
        if (event.state === ProcessingState.Completed) {
            owner.activeEvent = null
            return
        }
        // The countdown setting is multiplied by 1000, so it is taken as seconds; 30 gives 30000
        // ms.
        val safeCloserDuration = (owner.appState.value.countdown.value as Number).toLong() * 1000
        event.toString()
        AppLogger.h()
        // Completed returns before this check, so the completed state set here ends at the first
        // check.
        if (owner.appState.value.ignoreEmergencyEvents.value as Boolean) {
            owner.model.setEmergencyEventCompleted()
            return
        }
        // Clears timers, foreground and alarm but keeps activeEvent.
        if (event.state === ProcessingState.Cancelled) owner.clearAlert()
        if (event.state === ProcessingState.New) {
            owner.alertHandler.value.cancelMatchingEffects(owner)
            AlertSoundManager.prepare(owner.context)
            owner.clearAlert()
            val activeEvent = owner.activeEvent
            // A different uuid means an older event is being replaced. Only a non-synthetic event
            // with a non-empty uuid gets the acknowledgement. The same uuid arriving as New just
            // restarts the countdown.
            if (activeEvent != null && activeEvent.uuid != event.uuid) {
                AppLogger.h()
                if (!activeEvent.synthetic && activeEvent.uuid.length > 0) SdkCore.sendUserAcknowledgement(activeEvent.uuid, Acknowledgement.CancelledByUser)
            }
            owner.activeEvent = event
            owner.countdownTimer?.cancel()
            owner.countdownTimer = DelayedTask(
                safeCloserDuration,
                InfoCardLambda(owner, 0),
                InfoCardLambda(owner, 1),
            )
            (owner.countdownTimer!!.timer as SdkCountdownTimer).start()
            owner.foregroundController.startForeground(owner.context)
            // Once marked Processing, the next emission skips the resume branch below because
            // countdownTimer is now set.
            owner.model.setEmergencyEventIsBeingProcessed()
        }
        // Resumes from the event's timestamp when this service has no countdown running. Example:
        // countdown 30 s, now timestamp+12 s gives 18000 ms left. At +35 s the post window is
        // 30000+10000-35000 = 5000 > 0, so the event continues to alert. At +45 s it is marked
        // processed.
        if (event.state === ProcessingState.Processing && owner.countdownTimer == null) {
            val leftoverDuration = event.timestamp + safeCloserDuration - System.currentTimeMillis()
            AppLogger.h()
            if (leftoverDuration > 0L) {
                AppLogger.h()
                owner.countdownTimer?.cancel()
                owner.countdownTimer = DelayedTask(
                    leftoverDuration,
                    InfoCardLambda(owner, 0),
                    InfoCardLambda(owner, 1),
                )
                (owner.countdownTimer!!.timer as SdkCountdownTimer).start()
                owner.foregroundController.startForeground(owner.context)
            } else {
                val postProcessingDuration = event.timestamp + safeCloserDuration + 10000L - System.currentTimeMillis()
                if (postProcessingDuration > 0L) {
                    AppLogger.h()
                    owner.model.setPostProcessing(PostProcessingState.CONTINUE_TO_ALERT)
                } else {
                    AppLogger.h()
                    owner.model.setEmergencyEventProcessed()
                }
            }
        }
        // The null check keeps repeated PostProcessing emissions from restarting the post timer or
        // the sound.
        if (event.state === ProcessingState.PostProcessing && owner.postProcessTimer == null) {
            owner.countdownTimer?.cancel()
            owner.foregroundController.stop()
            // Returns before any timer is created, so postProcessTimer stays null and a later
            // emission with a known postState still enters this branch.
            if (event.postState === PostProcessingState.UNKNOWN) {
                AppLogger.h()
                return
            }
            // OK_TO_CANCEL clears the event and uses a fixed 5000 ms delay. Otherwise the window
            // runs to timestamp + countdown + 10 s. With a 30 s countdown entered at +31 s, that
            // leaves 9000 ms of alarm.
            val bl2 = event.postState === PostProcessingState.OK_TO_CANCEL
            if (bl2) {
                owner.activeEvent = null
                if (!event.synthetic && event.uuid.length > 0) {
                    event.uuid
                    AppLogger.h()
                    SdkCore.sendUserAcknowledgement(event.uuid, Acknowledgement.CancelledByUser)
                }
            }
            val leftoverDuration2 = if (bl2) {
                5000L
            } else {
                event.timestamp + safeCloserDuration + 10000L - System.currentTimeMillis()
            }
            if (leftoverDuration2 > 0L) {
                AppLogger.h()
                owner.postProcessTimer?.cancel()
                owner.postProcessTimer = DelayedTask(
                    leftoverDuration2,
                    ValueSupplier(2),
                    InfoCardLambda(owner, 2),
                )
                (owner.postProcessTimer!!.timer as SdkCountdownTimer).start()
                if (!bl2) {
                    owner.onAlarmStarting()
                    val alarmSound = owner.getAlarmSound(owner.appState.value)
                    owner.alarmPlayer?.stop()
                    if (alarmSound != null) {
                        val create = MediaPlayer.create(owner.context, alarmSound)
                        owner.alarmPlayer = create
                        create!!.setOnPreparedListener(SoundPreparedListener(0))
                    }
                }
            } else {
                AppLogger.h()
                owner.model.setEmergencyEventProcessed()
            }
        }
        // Checked on every PostProcessing emission, regardless of the timer, so silencing frees
        // the alarm while the post timer keeps running.
        if (event.state === ProcessingState.PostProcessing && event.silenced) {
            AppLogger.h()
            owner.alarmPlayer?.stop()
            owner.alarmPlayer?.release()
            owner.alarmPlayer = null
        }
        // After teardown the event is set to Completed, and that emission clears activeEvent at
        // the top of this block.
        if (event.state === ProcessingState.Processed) {
            owner.clearAlert()
            owner.alarmPlayer?.stop()
            owner.alarmPlayer?.release()
            owner.alarmPlayer = null
            owner.model.setEmergencyEventCompleted()
        }
    }
}
