/*
 * Runs power-mode countdowns and delayed tasks on an Android CountDownTimer that ticks every
 * second. For kinds 0 and 1 the target is the core: each tick emits the remaining milliseconds as
 * action 22 or 23. Finishing clears the core's timer under SdkCore.lock, turns driving mode off,
 * sends an SDK event and emits a final power-mode action. Any other kind treats the target as a
 * DelayedTask and runs its tick and finish actions.
 */
package app.car

import android.os.CountDownTimer
import app.events.SdkEventBuilder
import app.events.context.EventContext
import app.session.tag.DelayedTask
import trip.model.EventSource

class SdkCountdownTimer(
    durationMs: Long,
    val kind: Int,
    val target: Any,
) : CountDownTimer(durationMs, ONE_SECOND_INTERVAL_MS) {
    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            // The target's type must match kind; a core passed with another kind, or the reverse,
            // throws ClassCastException on the first tick.
            KIND_PRE_SHUTDOWN -> (target as SdkCore).emitPowerMode(
                SdkAction(millisUntilFinished, 22),
            )
            KIND_PRE_POWER_ON -> (target as SdkCore).emitPowerMode(
                SdkAction(millisUntilFinished, 23),
            )
            else -> ((target as DelayedTask).onTickAction as Function0<*>).invoke()
        }
    }

    override fun onFinish() {
        when (kind) {
            KIND_PRE_SHUTDOWN -> {
                val core = target as SdkCore
                // Clears the core's timer reference under the shared lock before driving mode is
                // switched off.
                synchronized(SdkCore.lock) {
                    core.timer = null
                }
                core.setDrivingMode(false)
                val context = EventContext()
                val source = EventSource.MiridexMobileSDK
                val currentTimeMillis = System.currentTimeMillis()
                val userId = SdkCore.getUserId()
                // Sent with type 11 here and type 14 in the power-on branch; both use severity 2
                // and set the user id only when it is non-null.
                val event = SdkEventBuilder(11)
                event.source = source
                event.severity = 2
                event.context = context
                if (userId != null) {
                    event.userId = userId
                }
                event.timestamp = currentTimeMillis
                event.send()
                core.emitPowerMode(SdkAction(21))
            }
            // Unlike shutdown, power-on sends its event before clearing the timer and also resets
            // restartAfterShutdown; it ends with action 24, where shutdown ends with 21.
            KIND_PRE_POWER_ON -> {
                val core = target as SdkCore
                val context = EventContext()
                val source = EventSource.MiridexMobileSDK
                val currentTimeMillis = System.currentTimeMillis()
                val userId = SdkCore.getUserId()
                val event = SdkEventBuilder(14)
                event.source = source
                event.severity = 2
                event.context = context
                if (userId != null) {
                    event.userId = userId
                }
                event.timestamp = currentTimeMillis
                event.send()
                synchronized(SdkCore.lock) {
                    core.timer = null
                }
                core.run {
                    restartAfterShutdown = false
                    setDrivingMode(false)
                }
                core.emitPowerMode(SdkAction(24))
            }
            else -> {
                ((target as DelayedTask).onFinishAction as Function0<*>).invoke()
                // Cancels the timer right after the task's finish action has run.
                cancel()
            }
        }
    }

    private companion object {
        const val KIND_PRE_SHUTDOWN = 0
        const val KIND_PRE_POWER_ON = 1
        const val ONE_SECOND_INTERVAL_MS = 1_000L
    }
}
