/*
 * Exercises the off-duty countdown and WorkSchedule.isOffTime. The first test makes the only
 * working day two days ahead and checks what WorkHoursCountdown hands its callback: the formatted
 * next start, then null once a future time is its first argument. The second test checks that a
 * shift past midnight counts into the next morning only when its own day is enabled.
 */
package home.countdown

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import org.robolectric.RuntimeEnvironment
import com.miridex.graphql.model.WorkHours
import com.miridex.graphql.model.WorkSchedule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZoneId
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class WorkHoursCountdownTest {
    private val context = RuntimeEnvironment.getApplication() as Context

    @Test
    fun offTimeCountsDownToTheNextWorkDayAndAVacationClearsTheText() = runBlocking {
        val zone = ZoneId.systemDefault()
        val now = ZonedDateTime.now(zone)
        // Monday (1) gives 3, Saturday (6) gives 7 % 7 + 1 = 1, and Sunday (7) gives 2, so the day
        // wraps past the week's end.
        val workDay = (now.dayOfWeek.value + 1) % 7 + 1 // two days ahead, 1..7
        val schedule = mutableStateOf(
            WorkSchedule((1..7).map { WorkHours("09:00", "17:00", it, it == workDay) }, zone.id, false, true)
        )
        var text: String? = "unset"

        // With both leading arguments zero, nothing suppresses the text, so the callback gets the
        // format filled with the next start.
        WorkHoursCountdown(0, 0, { text = it }, "Off duty until %s", context, schedule)
        // Today and tomorrow have no enabled hours, so the next start is 09:00 two days on. The
        // seconds left in this value don't matter, since the flags below show no seconds.
        val start = now.plusDays(2).withHour(9).withMinute(0).toInstant().toEpochMilli()
        val expected = android.text.format.DateUtils.formatDateTime(
            context, start,
            android.text.format.DateUtils.FORMAT_SHOW_DATE or android.text.format.DateUtils.FORMAT_NO_YEAR or
                android.text.format.DateUtils.FORMAT_NUMERIC_DATE or android.text.format.DateUtils.FORMAT_SHOW_TIME
        )
        assertEquals("Off duty until $expected", text)

        // A running vacation (or incognito) end time suppresses the work-hours text.
        WorkHoursCountdown(System.currentTimeMillis() + 60_000, 0, { text = it }, "Off duty until %s", context, schedule)
        assertNull(text)
    }

    @Test
    fun aNightShiftRunsIntoTheNextMorningOnlyWhenItsDayIsOn() {
        val zone = ZoneId.of("Europe/London")
        // Friday and Sunday hold 22:00-06:00, Friday on and Sunday off; Saturday is off
        val schedule = WorkSchedule((1..7).map { day ->
            if (day == 5 || day == 7) WorkHours("22:00", "06:00", day, day == 5) else WorkHours("09:00", "17:00", day, day < 6)
        }, zone.id, false, true)
        // A fixed zone and instant keep this result independent of the machine's clock and zone.
        val saturday = ZonedDateTime.of(2024, 6, 8, 5, 0, 0, 0, zone)
        // Saturday 05:00: Friday's shift still runs; at 07:00 it is over
        assertFalse(schedule.isOffTime(saturday.toInstant().toEpochMilli()))
        assertTrue(schedule.isOffTime(saturday.withHour(7).toInstant().toEpochMilli()))
        // Monday 05:00: Sunday is off, so its night hours do not reach into Monday
        assertTrue(schedule.isOffTime(saturday.plusDays(2).toInstant().toEpochMilli()))
    }
}
