/*
 * Formats any Temporal in the system default zone: an optional localized date, then an optional
 * time whose pattern follows DateUtils.use12HourClock; with neither style the result is an empty
 * string.
 */
@file:JvmName("DateUtilsKt")

package com.miridex.common.utils

import android.content.Context
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.temporal.Temporal
import java.util.Locale

fun Temporal.toString(
    context: Context,
    locale: Locale? = null,
    timeStyle: FormatStyle? = null,
    dateStyle: FormatStyle? = null,
): String {
    val consumingLocale = locale ?: Locale.getDefault()
    val formatterBuilder = DateTimeFormatterBuilder()

    if (dateStyle != null) {
        formatterBuilder.append(
            DateTimeFormatter.ofLocalizedDate(dateStyle)
                .withLocale(consumingLocale),
        )
    }

    if (timeStyle != null) {
        // The space is added only when a date precedes the time.
        val dateTimeSeparator = if (dateStyle != null) " " else ""

        val use12HourClock = DateUtils.use12HourClock(context, consumingLocale)
        // Only SHORT drops seconds; MEDIUM, LONG and FULL all print them, e.g. "h:mm:ss a" on a
        // 12-hour clock.
        val outputSeconds = timeStyle != FormatStyle.SHORT

        val timeFormat =
            when {
                use12HourClock && outputSeconds -> "h:mm:ss a"
                use12HourClock && !outputSeconds -> "h:mm a"
                !use12HourClock && outputSeconds -> "HH:mm:ss"
                !use12HourClock && !outputSeconds -> "HH:mm"
                else -> "HH:mm"
            }

        formatterBuilder.append(
            DateTimeFormatter.ofPattern("$dateTimeSeparator$timeFormat")
                .withZone(ZoneId.systemDefault()),
        )
    }

    val formatter = formatterBuilder.toFormatter()

    // The zone lets an Instant be formatted and converts zoned values to system-zone wall time.
    return formatter
        .withZone(ZoneId.systemDefault())
        .format(this)
}
