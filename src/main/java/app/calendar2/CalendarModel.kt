/*
 * Holds one observable calendar selection and a fixed list of month layouts that starts at the
 * current month. The months list is built once, at construction, and never changes. Each entry
 * carries its week rows, and the first month also carries a cutoff for days already past. select
 * works out the next selection from the current state and a tapped date and returns it without
 * storing it. The exception is replacing a full range, where select first writes a cleared state
 * to state.
 */
package app.calendar2

import androidx.compose.runtime.mutableStateOf
import java.time.LocalDate
import java.time.Period
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.ArrayList

class CalendarModel() {
    val state = mutableStateOf(CalendarUiState(null, null, null))
    /**
     * The list covers the current month plus six more. From the first of this month to the first
     * of the month six ahead is six months, and the inclusive range 0..6 gives seven entries.
     */
    val months = run {
        val leftBorder = LocalDate.now().withDayOfMonth(1)
        val rightBorder = LocalDate.now()
            .plusMonths(6)
            .withDayOfMonth(1)

        val period = Period.between(leftBorder, rightBorder)

        var yearMonths = mutableListOf<Month>()
        var yearMonth = YearMonth.from(leftBorder)
        for (i in 0..period.toTotalMonths()) {
            val firstWeek = yearMonth.atDay(1)
                .get(WeekFields.ISO.weekOfMonth())
            val lastWeek = yearMonth.atEndOfMonth()
                .get(WeekFields.ISO.weekOfMonth())
            // ISO weeks start on Monday, and a first week needs four days. So in a 31-day month
            // that starts on a Friday, days 1-3 fall in week 0 and day 31 in week 4, giving 4 - 0
            // + 1 = 5 rows.
            val weeks = lastWeek - firstWeek + 1

            val weekList= ArrayList<Week>()
            for (index in 0..<weeks) {
                weekList.add(Week(index, yearMonth))
            }

            // Only the first month gets a cutoff. On the 15th it is 14, the count of earlier days
            // in that month.
            val disableDaysBeforeDay = if (i == 0L)
                LocalDate.now().dayOfMonth - 1
            else
                null

            yearMonths.add(
                Month(
                    yearMonth,
                    weeks = weekList,
                    disableDaysBeforeDay = disableDaysBeforeDay,
                )
            )

            yearMonth = yearMonth.plusMonths(1)
        }
        yearMonths.toList()
    }

    /**
     * A first tap starts a one-day selection. A second tap on a different day puts the two dates
     * in order as a range and sets the direction by which side the new date fell on. Tapping the
     * same single day again returns the state unchanged.
     */
    public fun select(date: LocalDate) : CalendarUiState {
        val uiState = state.value
        var selectedStartDate = uiState.selectedStartDate
        var selectedEndDate = uiState.selectedEndDate
        if (selectedStartDate == null && selectedEndDate == null) {
            // [date,null)
            return uiState.copy(
                selectedStartDate = date
            )
        } else if (selectedStartDate == null || selectedEndDate == null) {
            if (selectedStartDate == null) {
                if (date.isBefore(selectedEndDate)) {
                    return uiState
                        .copy(animateDirection = AnimateDirection.BACKWARDS)
                        .copy(selectedStartDate = date, selectedEndDate = selectedEndDate)
                } else if (date.isAfter(selectedEndDate)) {
                    return uiState
                        .copy(animateDirection = AnimateDirection.FORWARDS)
                        .copy(selectedStartDate = selectedEndDate, selectedEndDate = date)
                }
            } else {
                if (date.isBefore(selectedStartDate)) {
                    return uiState
                        .copy(animateDirection = AnimateDirection.BACKWARDS)
                        .copy(selectedStartDate = date, selectedEndDate = selectedStartDate)
                } else if (date.isAfter(selectedStartDate)) {
                    return uiState
                        .copy(animateDirection = AnimateDirection.FORWARDS)
                        .copy(selectedStartDate = selectedStartDate, selectedEndDate = date)
                }
            }
        } else {
            // When a full range is already chosen, the stored state is reset to empty and the tap
            // is replayed, so the tap becomes the start of a new selection. The direction records
            // whether it fell before the old start.
            val direction = if (date.isBefore(selectedStartDate))
                AnimateDirection.BACKWARDS
            else
                AnimateDirection.FORWARDS
            state.value = CalendarUiState(null, null, direction)
            return select(date)
        }
        return uiState
    }


}
