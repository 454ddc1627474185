/*
 * Date and time helpers in the system default zone; formatTime and timerEndTimeToString format
 * through the Temporal.toString extension, which calls use12HourClock to pick a 12- or 24-hour
 * pattern.
 */
package com.miridex.common.utils

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoField
import java.util.Locale

class DateUtils {
    companion object {
        /**
         * The zone lets this formatter handle an Instant; profileAuth0DateFormat has none, so it
         * only formats values that carry a date.
         */
        val groupingFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            .withZone(ZoneId.systemDefault())

        val profileAuth0DateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        fun millisToLocalDateTime(value: Long): LocalDateTime =
            Instant.ofEpochMilli(value)
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime()

        fun formatTime(context: Context, locale: Locale, time: String): String {
            val timeSplit = time.split(":")
            // Expects "hour:minute" input: "07:05" gives hour 7, minute 5; a string without ':' or
            // with non-digits throws.
            val hour = timeSplit[0].toInt()
            val min = timeSplit[1].toInt()
            // Date and seconds come from now, but SHORT style prints hours and minutes only.
            return LocalDateTime.now().withHour(hour).withMinute(min).toString(
                context,
                locale,
                FormatStyle.SHORT,
            )
        }

        fun use12HourClock(context: Context, locale: Locale): Boolean =
            if (!DateFormat.is24HourFormat(context)) {
                true
            } else {
                // Reached only when the device is set to 24-hour; a space in the locale's short
                // time, as in "3:45 PM", still selects the 12-hour clock.
                val text =
                    DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
                        .withLocale(locale)
                        .withZone(ZoneId.systemDefault())
                        .format(LocalDateTime.now())
                text.indexOf(" ") != -1
            }

        fun timerEndTimeToString(
            context: Context,
            timerEnd: Long,
            hideTime: Boolean? = false,
        ): String {
            val zonedTimerEndTime =
                Instant.ofEpochMilli(timerEnd).atZone(ZoneId.systemDefault())
            // Another day prints a numeric date without year, adding the time unless hideTime is
            // true, and an explicit null hideTime throws there; today prints only the short time
            // in the default locale.
            return if (zonedTimerEndTime.toLocalDate() !=
                Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()
            ) {
                android.text.format.DateUtils.formatDateTime(
                    context,
                    timerEnd,
                    android.text.format.DateUtils.FORMAT_SHOW_DATE or
                        android.text.format.DateUtils.FORMAT_NO_YEAR or
                        android.text.format.DateUtils.FORMAT_NUMERIC_DATE or
                        if (hideTime!!) 0 else android.text.format.DateUtils.FORMAT_SHOW_TIME,
                )
            } else {
                zonedTimerEndTime.toString(context, null, FormatStyle.SHORT)
            }
        }

        fun toHourMinuteString(hours: Int, minutes: Int): String {
            // Pads single digits only: (7, 5) gives "07:05", (123, 5) gives "123:05".
            val hoursString = if (hours < 10) "0$hours" else hours.toString()
            val minutesString = if (minutes < 10) "0$minutes" else minutes.toString()
            return "$hoursString:$minutesString"
        }
    }
}
