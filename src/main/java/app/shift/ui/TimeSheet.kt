/*
 * Shows a bottom sheet for picking a time of day, starting from an hour and minute in 24-hour
 * form. It builds the locale from the app's selected language and country and decides between a
 * 12-hour and 24-hour display. It converts the start hour into picker indices and keeps the hour,
 * minute and AM/PM indices as remembered state. ShiftSheetContent renders the pickers and turns
 * the indices back into a 24-hour hour on confirm, and onCancel goes to the sheet.
 */
package app.shift.ui

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.miridex.common.ApplicationState
import com.miridex.common.ui.CMSBottomSheet
import com.miridex.common.utils.DateUtils
import org.koin.compose.koinInject
import java.util.Locale

@Composable
fun TimeSheet(
    hour: Int,
    minute: Int,
    onCancel: () -> Unit,
    onSelection: (Int, Int) -> Unit
) {
    val context = LocalContext.current

    val appState = koinInject<ApplicationState>()
    val selectedLanguageCode by appState.selectedLanguage.collectAsStateWithLifecycle()
    val selectedLanguageCountry by appState.selectedLanguageCountry.collectAsStateWithLifecycle()
    val locale = Locale(selectedLanguageCode, selectedLanguageCountry)

    // Remembered without keys, so the clock format stays fixed for the sheet's lifetime even if
    // the locale changes.
    val is12Hour = remember { DateUtils.use12HourClock(context, locale) }

    val example = DateUtils.formatTime(context, locale, "08:00")
    val exampleTwo = DateUtils.formatTime(context, locale, "20:00")
    // The AM/PM labels are whatever follows the first space in the formatted 08:00 and 20:00
    // times. Index 0 is the morning label and index 1 the evening one.
    val times = listOf(example.substringAfter(" "), exampleTwo.substringAfter(" "))

    val hoursInput = if (is12Hour) (1..12).toList() else (0..23).toList()

    // 12-hour examples: hour 0 gives index 11 (12), hour 12 falls through to hour - 1 = 11 (12),
    // hour 15 gives 2 (3), and hour 9 gives 8 (9).
    val adaptedHoursIndex = when {
        is12Hour && hour == 0 -> 11
        is12Hour && hour > 12 -> hour - 13
        is12Hour -> hour - 1
        else -> hour
    }

    val minutesInput = (0..59).toList()
    // These states are remembered without keys, so a new hour or minute argument does not reset
    // the pickers while the sheet stays composed.
    val (adaptedMinutes, setAdaptedMinutes) = remember { mutableStateOf(minute) }
    val (selectedHourIndex, setSelectedHourIndex) = remember { mutableStateOf(adaptedHoursIndex) }

    val startHours = stringResource(R.string.hours_time_start_hours)
    val endHours = stringResource(R.string.hours_time_end_hours)
    // Hours 0 to 11 open on AM and 12 to 23 on PM. With the hour index above, hour 15 opens as 3
    // PM.
    val adaptedIndex = if (hour < 12) 0 else 1 // 0 AM, 1 PM
    val (adaptedAmPmIndex, setAdaptedAmPmIndex) = remember { mutableStateOf(adaptedIndex) }
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary
    )
    CMSBottomSheet(onCancel, closed = false) {
        ShiftSheetContent(
            hoursInput,
            selectedHourIndex,
            setSelectedHourIndex,
            startHours,
            minutesInput,
            adaptedMinutes,
            setAdaptedMinutes,
            endHours,
            is12Hour,
            times,
            adaptedAmPmIndex,
            setAdaptedAmPmIndex,
            onSelection,
            buttonColors
        )
    }
}
