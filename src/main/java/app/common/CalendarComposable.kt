/*
 * Turns the selected start and end dates into a day count, and keys both a DayRenderer and a
 * launched CalendarEffect on that count. It then lays out the month items inside CalendarMonths,
 * passing the same renderer. When the count changes, the renderer is rebuilt and the effect
 * restarts; other state changes only recompose.
 */
package app.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.calendar2.CalendarState
import app.render.DayRenderer
import app.render.createDayRenderer
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale

@Composable
fun CalendarContent(
  locale: Locale,
  calendarState: CalendarState,
  onDayClicked: (date: LocalDate) -> Unit,
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues = PaddingValues()
) {
    val state = calendarState.state.value

    val start = state.selectedStartDate
    val end = state.selectedEndDate
    // No start gives 0 and a start alone gives 1. A full range gives its length counting both
    // ends: start 1 March and end 3 March measure from 1 March up to 4 March, which is 3.
    val selection = when {
        (start == null) -> 0f
        end == null -> 1f
        else ->
            (ChronoUnit.DAYS.between(start, end.plusDays(1))).toFloat()
    }

    // Keyed on the whole-day count, so a new renderer is created only when the number of selected
    // days changes.
    val dayRenderer: DayRenderer = remember(selection.toInt()) { createDayRenderer() }

    // Uses the same key as the remembered renderer, so the effect restarts together with it and
    // always receives the renderer built for the current count.
    LaunchedEffect(selection.toInt()) {
        CalendarEffect(
            calendarDayState = state,
            selectionValue = selection.toInt(),
            dayRenderer = dayRenderer
        )
    }
    CalendarMonths(
        modifier = modifier.composed { padding(contentPadding) },
        contentPadding = contentPadding
    ) {
        calendarMonthItems(
            calendarState = calendarState,
            locale = locale,
            calendarModel = state,
            onDayClicked = onDayClicked,
            dayRenderer = dayRenderer
        )
    }
}
