/*
 * Lays the tab out as a column: the shift list on top, then the reminders switch and the save
 * button. No state is kept here, and every change leaves through the callbacks, so the caller must
 * pass the new values back in for the screen to show them.
 */
package app.shift.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.ToggleRow
import com.miridex.graphql.model.WorkHours
import java.util.Locale

/**
 * The work-schedule tab: the week's shifts under the schedule's switch, the weekly-reminders switch
 * and the save button, which works while nothing is saving.
 */
@Composable
fun ShiftScreen(
    locale: Locale,
    isBusy: Boolean,
    scheduleEnabled: Boolean,
    isVisible: Boolean,
    isSaving: Boolean,
    weeklyReminders: Boolean,
    workHours: List<WorkHours>,
    onShiftTimeClicked: (Int, Boolean, WorkHours) -> Unit,
    onScheduleChanged: (Boolean) -> Unit,
    onWorkHoursChanged: (Int, WorkHours) -> Unit,
    onRemindersChanged: (Boolean) -> Unit,
    onSave: () -> Unit,
) {
    Column(modifier = Modifier.padding(top = 8.dp)) {
        // weight(1f) gives the list all the height the switch and button leave, which keeps those
        // two at the bottom.
        Box(modifier = Modifier.weight(1f)) {
            // A day's checkbox reports a copy of its shift, with only enabled changed, under the
            // same index. A time click always passes isStartTime as true.
            ShiftListContent(
                workHours,
                scheduleEnabled,
                onScheduleChanged,
                locale,
                { index, shift, enabled -> onWorkHoursChanged(index, shift.copy(enabled = enabled)) },
                { index, shift -> onShiftTimeClicked(index, true, shift) },
            )
        }
        ToggleRow(
            stringResource(R.string.weekly_reminders),
            weeklyReminders,
            MaterialTheme.colorScheme.onSurface,
            enabled = true,
            onSelected = onRemindersChanged,
        )
        // isSaving plays no part in enabling; the button is clickable only while isVisible is true
        // and isBusy is false.
        Button(
            onClick = onSave,
            enabled = isVisible && !isBusy,
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        ) {
            // While saving, a spinner replaces the label.
            if (isSaving) CircularProgressIndicator() else Text(stringResource(R.string.done))
        }
    }
}
