/*
 * Works out when work hours next begin and reports that time as text through onUserNameChanged, or
 * reports null. The time is computed only when resetTime and capitalCode are both at most zero and
 * the schedule is in off time. It picks the nearest enabled entry in the schedule's time zone and
 * moves that entry's start time forward by the day offset. The result is formatted into
 * workScheduleText, with the next local midnight as the fallback.
 */
package home.countdown

import android.content.Context
import androidx.compose.runtime.MutableState
import com.miridex.common.utils.DateUtils
import com.miridex.graphql.model.WorkHours
import com.miridex.graphql.model.WorkSchedule
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

internal suspend fun WorkHoursCountdown(
    resetTime: Long,
    capitalCode: Long,
    onUserNameChanged: (String?) -> Unit,
    workScheduleText: String,
    context: Context,
    workSchedule: MutableState<WorkSchedule>
) {
    var nextWorkHour: WorkHours? = null
    var result: Long? = null
    if (resetTime <= 0 && capitalCode <= 0 && workSchedule.value.isOffTime()) {
        val zoneId = ZoneId.systemDefault()
        var startDate: Date = Date()
        val workScheduleVal = workSchedule.value
        val enabledWorkHours = workScheduleVal.workHours.filter { it.enabled }
        if (enabledWorkHours.isNotEmpty()) {
            // now uses the schedule's tzName zone, while the midnight fallback uses the system
            // default zone.
            val now = startDate.toInstant().atZone(ZoneId.of(workScheduleVal.tzName))
            val hourOfDay = now.hour
            val minute = now.minute
            val dayOfWeek = now.dayOfWeek.value

            // Days from today onward come first, then the days that wrap into next week
            val workHoursNearest = enabledWorkHours.sortedBy { it.weekDay }
            val workHoursGreaterThanToday = workHoursNearest.filter {
                it.weekDay >= dayOfWeek
            }
            val workHoursLessThanAndEqualToday = workHoursNearest.filter {
                it.weekDay < dayOfWeek
            }
            val orderedWorkHours = workHoursGreaterThanToday + workHoursLessThanAndEqualToday
            val nearestWorkHour = orderedWorkHours.first()

            val isNearestTomorrow: Boolean

            val parseFormat = DateTimeFormatter.ISO_TIME
            val startT: LocalTime = LocalTime.parse(nearestWorkHour.startTime, parseFormat)
            val endT: LocalTime = LocalTime.parse(nearestWorkHour.endTime, parseFormat)
            val nowT: LocalTime = LocalTime.parse(DateUtils.toHourMinuteString(hourOfDay, minute))

            if (nearestWorkHour.weekDay == dayOfWeek && nowT < startT) {
                isNearestTomorrow = false
                nextWorkHour = nearestWorkHour
            } else if (nearestWorkHour.weekDay == dayOfWeek && nowT >= endT && orderedWorkHours.size != 1) {
                nextWorkHour = orderedWorkHours[1]
                isNearestTomorrow = nextWorkHour.weekDay < dayOfWeek
            } else if (nearestWorkHour.weekDay == dayOfWeek && nowT >= endT) {
                nextWorkHour = nearestWorkHour
                isNearestTomorrow = true
            } else {
                isNearestTomorrow = nearestWorkHour.weekDay < dayOfWeek
            }

            nextWorkHour = nextWorkHour ?: nearestWorkHour
            // Example: today is 5 and the entry's weekDay is 2, so diff is 2 − 5 = −3, plus 7
            // gives 4 days ahead.
            var diff = nextWorkHour.weekDay - dayOfWeek
            if (isNearestTomorrow) {
                diff += 7
            }

            // Only the hour and minute fields are used, so now's seconds and nanoseconds carry
            // into the result.
            val parsedTimeArray = nextWorkHour.startTime.split(":")

            val hour = parsedTimeArray[0].toInt()
            val minutes = parsedTimeArray[1].toInt()
            result = Date.from(
                now.withHour(hour)
                    .withMinute(minutes)
                    .plusDays(diff.toLong()).toInstant()
            ).time
        }

            // No enabled work hours: count down to the next local midnight
            if (result == null) {
                result = Date.from(
                LocalDate.now(zoneId).plusDays(1).atStartOfDay().atZone(zoneId).toInstant()).time
            }

        // workScheduleText needs one string format slot; result is set by both branches above, so
        // the !! holds.
        val resultString = String.format(workScheduleText, DateUtils.timerEndTimeToString(
            context,
            result!!
        ))
        onUserNameChanged(resultString)
        }
    else {
        onUserNameChanged(null)
    }
}
