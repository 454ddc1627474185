/*
 * Draws the body of the time picker sheet: an hour picker, a minute picker and, in 12-hour mode,
 * an AM/PM picker. Each picker reports its new index through its own callback. The confirm button
 * turns the current indices into a 24-hour hour and a minute and passes them to onSelection. The
 * state lives with the caller, and this composable only reads the indices it is given.
 */
package app.shift.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.CMSNumberPicker

@Composable
fun ShiftSheetContent(
    hours: List<Int>,
    hourIndex: Int,
    onHourChanged: (Int) -> Unit,
    hoursStartTime: String,
    minutes: List<Int>,
    minuteIndex: Int,
    onMinuteChanged: (Int) -> Unit,
    hoursEndTime: String,
    is12Hour: Boolean,
    amPm: List<String>,
    amPmIndex: Int,
    onAmPmChanged: (Int) -> Unit,
    onSelection: (Int, Int) -> Unit,
    buttonColors: ButtonColors
) {
    Spacer(modifier = Modifier.size(32.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Picker callbacks only forward the selected index. The caller must store it and recompose
        // with the new hourIndex before the button can see it.
        CMSNumberPicker(hours, hourIndex) { selection ->
            onHourChanged(selection)
        }

        Spacer(modifier = Modifier.width(2.dp))
        // hoursStartTime is a plain label placed between the hour and minute pickers, and
        // hoursEndTime follows the minute picker.
        Text(hoursStartTime, modifier = Modifier.padding(top = 2.dp))
        CMSNumberPicker(minutes, minuteIndex) { selection ->
            onMinuteChanged(selection)
        }

        Spacer(modifier = Modifier.width(2.dp))
        Text(hoursEndTime, modifier = Modifier.padding(top = 2.dp))

        // The AM/PM picker appears only in 12-hour mode. In 24-hour mode the button ignores
        // amPmIndex.
        if (is12Hour) {
            Spacer(modifier = Modifier.width(5.dp))
            CMSNumberPicker(amPm, amPmIndex) { selection ->
                onAmPmChanged(selection)
            }
        }
    }

    Spacer(modifier = Modifier.size(32.dp))
    // Example: index 11 (shown as 12) with PM gives 12 % 12 + 12 = 12, and with AM it gives 0, so
    // 12 AM maps to midnight. minuteIndex is passed as the minute, so the minutes list must run
    // from 0 in steps of 1.
    Button(
        onClick = {
            // In 12-hour mode index 0..11 stands for 1..12 and amPmIndex 1 adds twelve hours
            val hour = if (is12Hour) {
                (hourIndex + 1) % 12 + amPmIndex * 12
            } else {
                // The index is used as the hour directly, which matches a 0-based 0..23 hour list.
                hourIndex
            }
            onSelection(hour, minuteIndex)
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        shape = RoundedCornerShape(16.dp),
        colors = buttonColors
    ) {
        // The label comes from the platform's own resources, not the app's.
        Text(stringResource(android.R.string.ok))
    }
}
