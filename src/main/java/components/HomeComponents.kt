/*
 * Holds two home-screen composables. The first is a text banner that becomes clickable only when
 * given a click handler. The second is a bottom sheet that collects a duration in minutes and a
 * check-in call switch. It passes both to TripSheetContent along with onSet and a callback that
 * closes the sheet through CMSBottomSheet's closed flag.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ecall.ui.TripSheetContent
import app.pin.TimePicker
import com.miridex.common.ui.CMSBottomSheet
import com.miridex.companion.R

/**
 * The home screen's bottom banner: a line of text on the secondary colour; tappable when
 * [onClick] is given.
 */
@Composable
fun InfoBanner(text: String, onClick: (() -> Unit)? = null) {
    // clickable is added only when onClick is not null, so without a handler the banner takes no
    // taps.
    Surface(
        Modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it },
        color = MaterialTheme.colors.secondary,
    ) {
        Text(text, Modifier.padding(20.dp), color = MaterialTheme.colors.onSecondary)
    }
}

/**
 * The triple-tap sheet: how long triple tap stays on and whether its timer ends in a check-in
 * call. Start hands now plus the duration and the check-in choice to [onSet] (TripSheetContent's
 * countdown action), then closes; cancel closes.
 */
@Composable
fun TripleTapSheet(
    tripleTapUntil: Long,
    checkInCallOn: Boolean,
    pinCode: Array<Int>,
    onDismiss: () -> Unit,
    onSet: (Long?, Boolean) -> Unit,
) {
    // The duration is 0 until the picker reports a value.
    var duration by remember { mutableLongStateOf(0L) }
    // The switch is seeded from checkInCallOn only on first composition. remember keeps later
    // parameter changes from resetting it.
    var callOn by remember { mutableStateOf(checkInCallOn) }
    // Setting closed to true is how the sheet is closed from inside. CMSBottomSheet receives the
    // flag on every recomposition.
    val (closed, setClosed) = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    CMSBottomSheet(onDismiss = onDismiss, closed = closed) {
        Column(Modifier.padding(20.dp)) {
            Text(stringResource(R.string.triple_tap_sheet_title), style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold))
            // Picker minutes are stored in milliseconds. For example, 15 becomes 15 × 60_000 =
            // 900_000.
            TimePicker(totalMinutes = 60, onChanged = { duration = it * 60_000L })
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.triple_tap_check_in_call), Modifier.weight(1f))
                Switch(checked = callOn, onCheckedChange = { callOn = it })
            }
            // TripSheetContent returns a composable that is invoked at once. It gets the current
            // duration and switch value, onSet, and setClosed(true) as its close action.
            TripSheetContent(remember { MutableInteractionSource() }, scope, onSet, duration, callOn, { setClosed(true) }, {})()
        }
    }
}
