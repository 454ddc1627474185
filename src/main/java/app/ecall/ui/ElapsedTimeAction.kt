/*
 * Measures the time since a start moment given in epoch millis, splits it into hours, minutes and
 * seconds, and formats it with one of two string resources. The formatted text is delivered to
 * callback inside a coroutine launched on scope, so the call returns before callback runs.
 */
package app.ecall.ui

import android.content.Context
import com.miridex.common.utils.DateUtils
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ElapsedTimeAction(
    private val hasReportStartsAtMillis: Long,
    private val context: Context,
    private val scope: CoroutineScope,
    private val callback: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val localDateTime = DateUtils.millisToLocalDateTime(hasReportStartsAtMillis)
        val millis = ChronoUnit.MILLIS.between(localDateTime, LocalDateTime.now())
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        // Each unit is subtracted before the next is taken: 3,725,000 ms gives 1 hour, leaving
        // 125,000 ms, which gives 2 minutes and 5 seconds.
        val rem = millis - TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(rem)
        val remainingSeconds = rem - TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingSeconds)
        // The hours field appears only when at least one whole hour has passed.
        val text = if (hours > 0L) {
            context.getString(R.string.elapsed_time_format_hms, hours, minutes, seconds)
        } else {
            context.getString(R.string.elapsed_time_format_ms, minutes, seconds)
        }
        scope.launch { callback(text) }
    }
}
