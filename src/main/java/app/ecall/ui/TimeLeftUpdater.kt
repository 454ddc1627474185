/*
 * Formats the time left until the end timestamp and the share of the trip still remaining, then
 * passes both to the callbacks. It does nothing when no end is set or the end has already passed.
 */
package app.ecall.ui

import android.content.Context
import com.miridex.common.utils.DateUtils
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import androidx.compose.runtime.MutableState

/**
 * Computes time remaining and progress fraction, then
 * fires [onTimeLeftChanged] and [onProgressChanged] callbacks.
 * Returns early if the end time is unset or already passed.
 */
fun TimeLeftUpdater(
    onTimeLeftChanged: (String) -> Unit,
    context: Context,
    onProgressChanged: (Float) -> Unit,
    endTimeState: MutableState<Long>,
    tripStartTimeState: MutableState<Long>,
) {
    // Zero stands for an unset end time. In both early-return cases no callback fires, so the
    // listeners keep their previous values.
    if (endTimeState.value == 0L || endTimeState.value <= System.currentTimeMillis()) return

    val endTime = DateUtils.millisToLocalDateTime(endTimeState.value)!!

    val remaining = abs(ChronoUnit.MILLIS.between(endTime, LocalDateTime.now()))
    val h = TimeUnit.MILLISECONDS.toHours(remaining)
    val rest = remaining - TimeUnit.HOURS.toMillis(h)
    val m = TimeUnit.MILLISECONDS.toMinutes(rest)
    // Worked example: 3,725,000 ms gives h=1, rest=125,000, m=2 and s=5; the hours format is used
    // only when h is above zero.
    val s = TimeUnit.MILLISECONDS.toSeconds(rest - TimeUnit.MINUTES.toMillis(m))
    onTimeLeftChanged(
        if (h > 0L) context.getString(R.string.emergency_time_left_hms, abs(h), abs(m), abs(s))
        else context.getString(R.string.emergency_time_left_ms, abs(m), abs(s))
    )

    // This is the fraction of the start-to-end span still left, clamped to 0..1: start 0s, end
    // 100s and now 25s give 0.75.
    val progress = (endTimeState.value - System.currentTimeMillis()).toFloat() /
        (endTimeState.value - tripStartTimeState.value).toFloat()
    onProgressChanged(progress.coerceIn(0f, 1f))
}
