package app.shift.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.miridex.graphql.model.WorkHours
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * One shift row: its day on/off box, the day's name and its "start – end" times, which open the
 * time picker. Dimmed by [alpha] while the schedule or the day is off.
 */
@Composable
fun ShiftTimeRowContent(
    alpha: Float,
    enabled: Boolean,
    shift: WorkHours,
    onClick: (WorkHours) -> Unit,
    onEnableClicked: (Boolean) -> Unit,
    start: String,
    end: String,
) {
    Row(modifier = Modifier.fillMaxWidth().alpha(alpha), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = shift.enabled, onCheckedChange = onEnableClicked, enabled = enabled)
        Text(
            DayOfWeek.of(shift.weekDay).getDisplayName(TextStyle.FULL, Locale.getDefault()),
            modifier = Modifier.width(120.dp)
        )
        Text(
            "$start – $end",
            modifier = Modifier.padding(8.dp).clickable(enabled = enabled && shift.enabled) { onClick(shift) }
        )
    }
}
