/*
 * Decides whether an instant falls outside working hours, using a per-weekday schedule in a named
 * time zone. A schedule is built from a GraphQL result, or from a built-in default when that
 * result is null. The check converts the instant to the schedule's zone and looks up today's and
 * the previous day's entries by ISO weekday. An entry whose start is later than its end is treated
 * as an overnight shift that runs into the next morning.
 */
package com.miridex.graphql.model

import com.miridex.common.utils.DateUtils
import com.miridex.graphql.UserWorkScheduleQuery
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone
import logging.AppLogger
import kotlinx.serialization.Serializable

@Serializable
data class WorkSchedule(var workHours: List<WorkHours>, var tzName: String, var weeklyReminders: Boolean, var enabled: Boolean) {

    companion object {

        /**
         * Weekdays 1–5 (Monday–Friday in ISO numbering) run 07:00–17:00, and days 6–7 are
         * disabled. The schedule itself starts disabled, so isOffTime returns false until enabled
         * is set.
         */
        fun defaultSchedule(): WorkSchedule {
            val hours = mutableListOf(
                WorkHours("07:00", "17:00", 1, true),
                WorkHours("07:00", "17:00", 2, true),
                WorkHours("07:00", "17:00", 3, true),
                WorkHours("07:00", "17:00", 4, true),
                WorkHours("07:00", "17:00", 5, true),
                WorkHours("07:00", "17:00", 6, false),
                WorkHours("07:00", "17:00", 7, false),
            )

            val tzName = TimeZone.getDefault().id

            return WorkSchedule(hours, tzName = tzName, weeklyReminders = false, enabled = false)
        }

        fun fromGQLObject(w: UserWorkScheduleQuery.UserWorkScheduleV2?): WorkSchedule {

            if (w == null) return defaultSchedule()

            val hours = w.workHours.map { gq ->
                WorkHours.fromGQLObject(gq)
            }
            return WorkSchedule(hours, enabled = w.enabled, tzName = w.tzName, weeklyReminders = w.weeklyReminders)
        }
    }

    fun isOffTime(): Boolean = isOffTime(Date().time)

    fun isOffTime(timeUTC: Long): Boolean {

        if (!enabled) {
            AppLogger.log("[${this.javaClass.simpleName} Work Schedule is not enabled")
            return false
        }

        // With no enabled day there is no working window to be outside of, so nothing counts as
        // off time.
        if (workHours.firstOrNull { it.enabled } == null) return false

        val dateTime = Instant.ofEpochMilli(timeUTC).atZone(ZoneId.of(tzName))
        val dayOfWeek = dateTime.dayOfWeek.value
        val hours = dateTime.hour
        val minutes = dateTime.minute


        // Monday (1) wraps to Sunday (7), so a Sunday overnight shift still covers Monday morning.
        val prevDay = if (dayOfWeek == 1) {
            7

        } else {
            dayOfWeek - 1
        }

        val yesterday = workHours.firstOrNull { it.weekDay == prevDay }
        // Throws if workHours has no entry for the current weekday.
        val today = workHours.firstOrNull { it.weekDay == dayOfWeek }!!

        if (!today.enabled) {
            AppLogger.log("[${this.javaClass.simpleName} Work Schedule: today ${today.weekDay} is disabled")
            val carriedEnd = if (yesterday != null && yesterday.enabled && LocalTime.parse(yesterday.startTime, DateTimeFormatter.ISO_TIME) > LocalTime.parse(
                    yesterday.endTime,
                    DateTimeFormatter.ISO_TIME,
                )
            ) LocalTime.parse(yesterday.endTime, DateTimeFormatter.ISO_TIME) else null
            // Example: yesterday runs 22:00–06:00. At 05:30 the time is still inside the carried
            // shift (false), and at 06:30 it is off (true).
            return carriedEnd == null || LocalTime.of(hours, minutes) > carriedEnd
        }

        val startTime = LocalTime.parse(today.startTime, DateTimeFormatter.ISO_TIME)
        val endTime = LocalTime.parse(today.endTime, DateTimeFormatter.ISO_TIME)

        val offHours = LocalTime.parse(DateUtils.toHourMinuteString(hours, minutes))
        // When start equals end, both branches below give false, so such a day never reports off
        // time.
        val isWorkingNow = startTime < endTime
        val hasPrevDayEvening = if (yesterday != null && yesterday.enabled) LocalTime.parse(yesterday.startTime, DateTimeFormatter.ISO_TIME) > LocalTime.parse(
            yesterday.endTime,
            DateTimeFormatter.ISO_TIME,
        ) else false

        val addOn = if (isWorkingNow) {
            offHours < startTime || offHours >= endTime

        } else {
            // Times before an overnight start count as off here. Whether the early hours are still
            // covered is decided by the previous day's shift below.
            startTime > endTime && (offHours < startTime)

        }

        // True once the current minute is strictly past yesterday's overnight end. Example:
        // yesterday 22:00–06:00 and today 07:00–17:00. At 05:00 the time is still working, and at
        // 06:30 it is off.
        val prevDay11PM = if (hasPrevDayEvening) {
            offHours > LocalTime.parse(yesterday!!.endTime, DateTimeFormatter.ISO_TIME)
        } else {
            false
        }


        // outside today's hours, and past the end of a shift carried over from the previous day
        return (addOn && !hasPrevDayEvening) || (prevDay11PM && addOn)
    }
}
