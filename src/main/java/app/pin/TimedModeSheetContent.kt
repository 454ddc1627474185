package app.pin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ecall.ui.StateResetAction
import app.ecall.ui.TextButtonText

/**
 * The body of the incognito and non-scorable sheets, as the lowered EcallInfoCardContent lays it
 * out: title, description, a duration picker, the start button (enabled once a duration is
 * picked) and, while the mode is on, the button that ends it. Start closes the sheet and hands
 * now plus the duration to [onActivate]; ending hands it 0.
 */
@Composable
fun TimedModeSheetContent(
    title: String,
    description: String,
    onDurationPicked: (Long) -> Unit,
    duration: Long,
    onClose: (Boolean) -> Unit,
    onActivate: (Long) -> Unit,
    colors: ButtonColors,
    startLabel: String,
    until: State<Long>,
    endLabel: String,
) {
    Column {
        Text(title, Modifier.padding(bottom = 20.dp), style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold))
        Text(description, Modifier.padding(start = 20.dp, end = 20.dp, bottom = 60.dp), style = TextStyle(fontSize = 15.sp))
        Spacer(Modifier.size(20.dp))
        // the picker reports minutes; the sheets keep the duration in milliseconds
        TimePicker(totalMinutes = 60, onChanged = { onDurationPicked(it * 60_000L) })
        Spacer(Modifier.size(20.dp))
        Button(
            onClick = {
                onClose(true)
                onActivate(System.currentTimeMillis() + duration)
            },
            modifier = Modifier.fillMaxWidth().height(64.dp),
            enabled = duration != 0L,
            colors = colors,
            contentPadding = PaddingValues(16.dp),
            // the label takes the button's content colour (the sheet's onSecondary), which reads on its fill
            content = { Text(startLabel) },
        )
        if (until.value != 0L) {
            TextButton(
                onClick = { StateResetAction(onActivate, onClose, 0).invoke() },
                modifier = Modifier.fillMaxWidth().height(64.dp),
                contentPadding = PaddingValues(16.dp),
                content = TextButtonText(endLabel),
            )
        }
    }
}
