package app.car

import android.os.CountDownTimer
import app.session.tag.DelayedTask

/**
 * Counts down with a one-second tick. kind selects the target: an SdkCore for the pre-shutdown and
 * pre-power-on countdowns (kinds 0 and 1, in SdkCountdownTimer.2.kt with the shutdown countdown
 * that starts them), otherwise a DelayedTask whose own tick and finish actions run.
 */
class SdkCountdownTimer(
    durationMs: Long,
    val kind: Int,
    val target: Any,
) : CountDownTimer(durationMs, ONE_SECOND_INTERVAL_MS) {
    override fun onTick(millisUntilFinished: Long) {
        ((target as DelayedTask).onTickAction as Function0<*>).invoke()
    }

    override fun onFinish() {
        ((target as DelayedTask).onFinishAction as Function0<*>).invoke()
        // Only delayed tasks cancel here; the SdkCore kinds end without calling cancel.
        cancel()
    }

    private companion object {
        const val ONE_SECOND_INTERVAL_MS = 1_000L
    }
}
