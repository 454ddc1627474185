/*
 * Draws the animated selection band for one seven-day calendar row as a single rounded rectangle.
 * It counts the row's selected days and finds which slice of the overall animation fraction
 * belongs to this row. It then turns that local progress into a width. In BACKWARDS mode the band
 * grows leftward from the last selected day, otherwise rightward from the first.
 */
package app.calendar

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.calendar2.AnimateDirection
import app.calendar2.CalendarUiState
import app.calendar2.Week
import app.car.ActionCallback
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs

class MonthCalendarPainter(
    val config: CalendarUiState,
    val startDate: LocalDate,
    val month: Week,
    val columnWidth: Float,
    val rowHeight: Float,
    val fractionProvider: ActionCallback,
    val drawTime: Long
) : DrawScope.() -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val size = drawScope.size
        // The provider's result must be a Number, or the cast throws.
        val fraction = (fractionProvider.invoke() as Number).toFloat()
        val w = month.yearMonth
        val length = startDate

        // Days of this week that are selected and belong to the displayed month
        var day: LocalDate = length
        var selectedDays = 0
        for (i in 0 until 7) {
            if (config.isSelected(day) && (day.month == w.month)) {
                ++selectedDays
            }

            day = day.plusDays(1L)
        }

        val direction = config.animateDirection
        // Selected days of this week that lie outside the displayed month
        var outsideDays = 0
        // Only a row whose last day (BACKWARDS) or first day (otherwise) lies in another month is
        // scanned; e.g. for January, the row Jan 29–Feb 4 counts its selected February days.
        if (direction == AnimateDirection.BACKWARDS) {
            var current = length.plusDays(6L)
            if (current.month != w.month) {
                for (i in 0 until 7) {
                    if (current.month.value != w.month.value && config.isSelected(current)) {
                        ++outsideDays
                    }

                    current = current.minusDays(1L)
                }
            }
        } else if (length.month != w.month) {
            var current = length
            for (i in 0 until 7) {
                if (current.month.value != w.month.value && config.isSelected(current)) {
                    ++outsideDays
                }

                current = current.plusDays(1L)
            }
        }

        val rangeStart: LocalDate? = config.selectedStartDate
        val rangeEnd: LocalDate? = config.selectedEndDate
        var daysBeforeRange = 0
        // Days the animation sweeps before reaching this row: zero when the range end (BACKWARDS)
        // or start (otherwise) falls inside the row, else that boundary's distance from the row's
        // last or first day.
        if ((rangeStart != null) || (rangeEnd != null)) {
            val weekEnd = length.plusDays(6L)
            val distance: Int
            if (direction == AnimateDirection.BACKWARDS) {
                if (((rangeEnd == null) || !rangeEnd.isBefore(length)) && ((rangeEnd == null) || !rangeEnd.isAfter(weekEnd))) {
                    distance = 0
                } else {
                    distance = abs(ChronoUnit.DAYS.between(weekEnd, rangeEnd)).toInt()
                }
            } else if (((rangeStart == null) || !rangeStart.isBefore(length)) && ((rangeStart == null) || !rangeStart.isAfter(weekEnd))) {
                distance = 0
            } else {
                distance = abs(ChronoUnit.DAYS.between(length, rangeStart)).toInt()
            }

            daysBeforeRange = distance
        }

        // Horizontal margin that centres the seven columns.
        val inset: Float = (size.width - columnWidth * 7f) / 2f
        val rangeDays: Float
        // Inclusive range length: Jan 3 to Jan 12 gives 10, and a start with no end counts as one
        // day.
        if (rangeStart == null) {
            rangeDays = 0f
        } else if (rangeEnd == null) {
            rangeDays = 1.0f
        } else {
            rangeDays = ChronoUnit.DAYS.between(rangeStart, rangeEnd.plusDays(1L)).toFloat()
        }

        // Share of the whole animation that belongs to this week
        val dayFraction = 1.0f / rangeDays
        val offsetDays = daysBeforeRange + outsideDays
        val startFraction = offsetDays * dayFraction
        val selectedCount = selectedDays.toFloat()
        val endFraction = dayFraction * selectedCount + startFraction
        // Example, forward range Jan 3–12 and row starting Jan 8: dayFraction 0.1, offsetDays 5,
        // five selected days, so progress rises linearly 0 to 1 while fraction goes 0.5 to 1.0.
        val progress: Float = if (fraction >= endFraction) 1.0f else if (fraction < startFraction) 0.0f else 0.0f + ((fraction - startFraction) * 1.0f) / (endFraction - startFraction)
        val selectedWidth: Float = selectedCount * progress
        val edge = inset + rowHeight

        val leading: Float
        // The band extends left by inset plus rowHeight only if the row's first day is in the
        // displayed month and both it and the day before are selected.
        if (w.month.value == length.month.value) {
            val startSelected = config.isSelected(length)
            val previousDay = length.minusDays(1L)
            if (config.isSelected(previousDay) && startSelected) {
                leading = edge
            } else {
                leading = 0.0f
            }
        } else {
            leading = 0.0f
        }

        var lastDay = length.plusDays(6L)
        val trailing: Float
        // Mirror rule for the right edge, using the row's last day and the day after.
        if (w.month.value == lastDay.month.value) {
            val endSelected = config.isSelected(lastDay)
            val nextDay = lastDay.plusDays(1L)
            if (config.isSelected(nextDay) == true && endSelected == true) {
                trailing = edge
            } else {
                trailing = 0.0f
            }
        } else {
            trailing = 0.0f
        }

        val clamp: Float;
        val view: Float = (progress * (leading + trailing)) + selectedWidth * columnWidth;

        // A range starting in this week is at least one column wide
        if (offsetDays == 0 && selectedDays >= 1) {
            clamp = view.coerceAtLeast(columnWidth);
        } else {
            clamp = view;
        }

        var gapDays = 0;
        // Column where the band is anchored: for any non-null direction except FORWARDS, one past
        // the last selected in-month day (0 if none); otherwise the number of days before the
        // first one (7 if none).
        if (direction != null && direction != AnimateDirection.FORWARDS) {
            lastDay = length.plusDays(6L);
            var skipped = 0
            while (skipped < 7 && (!config.isSelected(lastDay) || lastDay.month != w.month)) {
                ++skipped;
                lastDay = lastDay.minusDays(1L);
            }
            gapDays = 7 - skipped
        } else {
            var current = length
            var checked = 0
            while (checked < 7 && (!config.isSelected(current) || current.month != w.month)) {
                ++gapDays;
                current = current.plusDays(1L);
                ++checked;
            }
        }

        val topLeft: Offset
        if (direction == AnimateDirection.BACKWARDS) {
            topLeft = Offset(gapDays * columnWidth + inset + trailing, 0.0f);
        } else {
            topLeft = Offset(gapDays * columnWidth + inset - leading, 0.0f)
        }

        // In BACKWARDS mode the canvas shifts left by the band width, so the rect ends at
        // topLeft.x and grows leftward.
        val left = (if (direction == AnimateDirection.BACKWARDS) -clamp else 0.0f);
        drawScope.drawContext.transform.translate(left, 0f);
        // The finally block restores the shared transform even if drawing throws.
        try {
            drawScope.drawRoundRect(
                color = Color(drawTime.toULong()),
                topLeft = topLeft,
                size = Size(clamp, columnWidth),
                cornerRadius = CornerRadius(rowHeight, rowHeight))
        } finally {
            drawScope.drawContext.transform.translate(-left, -0f);
        }
    }
}
