/*
 * Renders the vacation calendar from a CalendarModel and keeps no state of its own. It reads the
 * selected range from the model's state each time it composes, and reports day taps and the save
 * press upward through the two callbacks. Either a loading spinner or the month list with its
 * footer is shown, never both.
 */
package app.alrirex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar2.CalendarModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The vacation tab: the calendar's months, each day a cell that hands its date to [onDayClicked]
 * (days before today are off), the chosen range marked, and the save button, shown while not saving.
 */
@Composable
fun ScreenContentLambda(
    form: CalendarModel,
    locale: Locale,
    isLoading: Boolean,
    isVisible: Boolean,
    isSaving: Boolean,
    onDayClicked: (LocalDate) -> Unit,
    onSave: () -> Unit,
) {
    // While loading, only the spinner is composed; the early return skips the month list and the
    // footer entirely.
    if (isLoading) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    // The range is inclusive. When selectedEndDate is null, only the start day is marked.
    val selection = form.state.value
    // "LLLL" gives the stand-alone month name in the given locale, followed by the four-digit
    // year.
    val monthTitle = DateTimeFormatter.ofPattern("LLLL yyyy", locale)
    Column {
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(form.months) { month ->
                Text(month.yearMonth.format(monthTitle), modifier = Modifier.padding(vertical = 8.dp))
                val first = month.yearMonth.atDay(1)
                // Monday-first rows: blank cells before the first day, then the days in sevens.
                val cells = List(first.dayOfWeek.value - 1) { null } + (1..month.yearMonth.lengthOfMonth()).map { first.withDayOfMonth(it) }
                // A month starting on a Wednesday gets 2 leading blanks. With 31 days that is 33
                // cells, so 5 rows, and the last row of 5 is padded with 2 more blanks to fill
                // seven columns.
                cells.chunked(7).forEach { week ->
                    Row {
                        (week + List(7 - week.size) { null }).forEach { day ->
                            val selected = day != null && selection.selectedStartDate != null &&
                                !day.isBefore(selection.selectedStartDate) && !day.isAfter(selection.selectedEndDate ?: selection.selectedStartDate)
                            // A null disableDaysBeforeDay leaves every day open; a value of 14
                            // greys out days 1 to 14. A cell is clickable only when open, and open
                            // implies a non-null day, so the day!! in the click handler cannot
                            // fail.
                            val open = day != null && day.dayOfMonth > (month.disableDaysBeforeDay ?: 0)
                            Text(
                                day?.dayOfMonth?.toString() ?: "",
                                textAlign = TextAlign.Center,
                                color = if (open) MaterialTheme.colorScheme.onBackground else Color.Gray,
                                modifier = Modifier.weight(1f)
                                    .background(if (selected) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
                                    .clickable(enabled = open) { onDayClicked(day!!) }
                                    .padding(vertical = 8.dp)
                            )
                        }
                    }
                }
            }
        }
        // The button is enabled only once a start date is chosen. When the button is hidden, a
        // spinner appears only while saving; with neither flag set, the footer is empty.
        if (isVisible) Button(
            onClick = onSave,
            enabled = selection.selectedStartDate != null,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        ) {
            Text(stringResource(R.string.done))
        } else if (isSaving) CircularProgressIndicator()
    }
}
