/*
 * Renders one shift row. It formats the shift's start and end times for the given locale and
 * passes them to ShiftTimeRowContent inside a full-width surface, together with a dimming alpha
 * and the click callbacks.
 */
package app.shift.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.miridex.common.utils.DateUtils
import com.miridex.graphql.model.WorkHours
import java.util.Locale

@Composable
fun ShiftTimeRow(
    locale: Locale,
    enabled: Boolean,
    shift: WorkHours,
    onClick: (WorkHours) -> Unit,
    onEnableClicked: (Boolean) -> Unit
) {
    // Alpha starts at 0.5 on first composition, so an enabled row stays dim until the effect below
    // has run.
    val (alpha, setAlpha) = remember { mutableStateOf(0.5f) }

    // Dims the row while the list or the shift is disabled
    LaunchedEffect(shift, enabled) {
        // The effect restarts whenever shift or enabled changes. Full opacity needs both the list
        // flag and the shift's own flag to be true, and any false gives 0.5.
        setAlpha(if (enabled && shift.enabled) 1f else 0.5f)
    }

    val context = LocalContext.current

    // The times are formatted again on every recomposition, because they are not remembered.
    val start = DateUtils.formatTime(context, locale, shift.startTime)
    val end = DateUtils.formatTime(context, locale, shift.endTime)

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
    ) {
        ShiftTimeRowContent(
            alpha, enabled, shift, onClick, onEnableClicked, start, end
        )
    }
}
