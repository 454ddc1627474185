/*
 * Plays or stops the alarm sound for one emergency event, depending on its processing state.
 * Events the filter rejects are ignored. Cancelled, silenced, processed and completed events stop
 * the alarm. A new event arms a DelayedTask and may start an alert sound. AlarmSoundCoroutine
 * wraps the extension function as a suspend lambda over CoroutineScope, holding the handler and
 * event so that a launch can run it. The handler's alarmHandle and mediaPlayer are shared state: a
 * new event replaces alarmHandle, and when a sound is due, the old player is stopped and released
 * before the next one is stored.
 */
package app.emergency2

import android.media.MediaPlayer
import timber.log.Timber
import app.effects.AlertSoundManager
import app.emergency.SoundPreparedListener
import app.session.tag.DelayedTask
import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.ProcessingState
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SoundAlarmHandler.alarmSoundCoroutine(event: EmergencyEvent) {

    Timber.d(null as String?)

    // A rejected event returns before any state check, so it neither starts nor stops the alarm.
    if (!EmergencyEventFilter.isEventHandled(event, this.applicationState)) return

    if (event.state == ProcessingState.Cancelled) {
        stopAlarm()
        mediaPlayer?.stop()
    }

    if (event.state == ProcessingState.New) {
        // On the Fnol fleet feature both timeouts are 4.5 seconds. Elsewhere, severity 0.5 uses
        // three minutes and any other severity uses one minute.
        val timeoutTime: Long = if (applicationState.fleetFeatures.value == ApplicationState.FleetFeatures.Fnol) {
            4500L
        } else {
            TimeUnit.MINUTES.toMillis(3)
        }
        val v2TimeoutTime: Long = if (applicationState.fleetFeatures.value == ApplicationState.FleetFeatures.Fnol) {
            4500L
        } else {
            TimeUnit.MINUTES.toMillis(1)
        }

        // Severity 0.5 on a non-Fnol fleet still arms the timer but plays no sound.
        val playAudibleAlert: Boolean = if (applicationState.isFnolFleet()) {
            !applicationState.sledTest.value && event.crashSeverity in listOf(1.0, 0.5)
        } else {
            event.crashSeverity == 1.0
        }

        if (event.crashSeverity == 0.5) {
            alarmHandle = DelayedTask(
                timeoutTime,
                BackPressAction(playAudibleAlert, this),
                { stopAlarm() }
            ).apply {
                timer.start()
            }
        } else {
            alarmHandle = DelayedTask(
                v2TimeoutTime,
                BackPressAction(playAudibleAlert, this),
                { stopAlarm() }
            ).apply {
                timer.start()
            }
        }

        if (playAudibleAlert) {
            AlertSoundManager.setupAudioSession(context)
            // The old player is stopped and released before the reference is overwritten, so an
            // earlier alert cannot keep playing unreachable.
            mediaPlayer?.stop()
            mediaPlayer?.release()

            if (applicationState.fleetFeatures.value == ApplicationState.FleetFeatures.Fnol) {
                // Both listeners share this counter, which caps the low-impact sound at two plays.
                val counter = Ref.IntRef()

                mediaPlayer = MediaPlayer.create(context, R.raw.low_impact_alert)?.apply {
                    setOnPreparedListener(PlayerPreparedListener(counter))
                    setOnCompletionListener(PlaybackCompletionListener(counter))
                }
            } else {
                mediaPlayer = MediaPlayer.create(context, R.raw.an_alert)?.apply {
                    setOnPreparedListener(SoundPreparedListener())
                }
            }
        }
    }

    // A processing event stops the alarm only when it is silenced.
    if (event.state == ProcessingState.Processing && event.silenced) {
        Timber.d(null as String?)
        stopAlarm()
    }

    if (event.state == ProcessingState.Processed) {
        stopAlarm()
        this.crashModel.setEmergencyEventCompleted()
    }

    if (event.state == ProcessingState.Completed) {
        stopAlarm()
    }
}

/**
 * The coroutine EmergencyEventCollector launches for one event: it runs alarmSoundCoroutine.
 */
class AlarmSoundCoroutine(
    private val handler: SoundAlarmHandler,
    private val event: EmergencyEvent,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler.alarmSoundCoroutine(event)
}
