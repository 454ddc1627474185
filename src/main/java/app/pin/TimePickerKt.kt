/*
 * Lets the user pick a duration in hours and five-minute steps and reports it in total minutes
 * through onChanged. The initial totalMinutes is split once into an hour index and a minute index
 * held in state, and each picker selection updates that state. A LaunchedEffect keyed on the
 * selections calls onChanged with hour * 60 + minute index * 5, including once right after
 * entering composition, until a dispose hook sets a flag that stops reporting.
 */
@file:JvmName("TimePickerKt")

package app.pin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.CMSNumberPicker

@Composable
fun TimePicker(
    maxHour: Int = 23,
    totalMinutes: Int,
    onChanged: (Int) -> Unit
) {
    val context = LocalContext.current
    val hours = remember { (0..maxHour).toList() }
    // Twelve entries, 0 to 55 in steps of 5, so a selected index times 5 gives its minutes.
    val minutes = remember { (0..55 step 5).toList() }
    val (hourText, setHourText) = remember { mutableStateOf("") }
    val (minuteText, setMinuteText) = remember { mutableStateOf("") }

    DisposableEffect(Unit) {
        setHourText(context.getString(R.string.time))
        setMinuteText(context.getString(R.string.minute))
        onDispose { }
    }
    // Computed only from the first totalMinutes, so later values do not move the pickers. For 137,
    // hour is 2 and minuteBase5 is 17 / 5 = 3, so the first report is 2 * 60 + 3 * 5 = 135 and the
    // leftover 2 minutes are dropped.
    val hour = remember { totalMinutes / 60 }
    val minuteBase5 = remember { totalMinutes % 60 / 5 }
    val (selectedMinute, setSelectedMinute) = remember { mutableStateOf(minuteBase5) }
    val (selectedHour, setSelectedHour) = remember { mutableStateOf(hour) }
    val (doNothing, setDoNothing) = remember { mutableStateOf(false) }
    // Once the picker leaves the composition, further changes are no longer reported.
    DisposableEffect(Unit) {
        onDispose { setDoNothing(true) }
    }
    LaunchedEffect(doNothing, selectedHour, selectedMinute) {
        if (!doNothing)
            onChanged(selectedHour * 60 + selectedMinute * 5)
    }
    Column(
        modifier = Modifier.fillMaxWidth()
            .height(128.dp)
            .padding(top = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // hour is used directly as an index into hours, so totalMinutes should give an hour
            // from 0 to maxHour; the picker keeps receiving the initial index rather than the
            // current selection.
            CMSNumberPicker(items = hours, selectedIndex = hour, onSelected = {
                setSelectedHour(it)
            })
            Spacer(modifier = Modifier.width(5f.dp))
            Text(
                hourText, modifier = Modifier.padding(top = 2.dp)
            )
            CMSNumberPicker(items = minutes, selectedIndex = minuteBase5, onSelected = {
                setSelectedMinute(it)
            })
            Spacer(modifier = Modifier.width(5f.dp))

            Text(
                minuteText, modifier = Modifier.padding(top = 2.dp)
            )
        }
    }
}
