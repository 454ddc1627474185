/*
 * Shows the non-scorable bottom sheet, built the same way as the incognito one but bound to
 * nonScorableUntil and its own title and description. It keeps a local end time for editing,
 * passes it with the stored value, colours and labels to TimedModeSheetContent, and reports the
 * chosen Long through onActivate.
 */
@file:JvmName("NonScorableSheet")

package app.pin

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.miridex.common.ApplicationState
import com.miridex.common.ui.CMSBottomSheet
import org.koin.compose.koinInject

@Composable
@JvmName("showSheet")
fun showNonScorableSheet(
    onDismiss: () -> Unit,
    onActivate: (Long) -> Unit
) {
    val applicationState = koinInject<ApplicationState>()
    // Recomposes on each change to the stored end time; selectedUntil below starts from this value
    // only on first composition and is not reset by later changes.
    val nonScorableUntil = applicationState.nonScorableUntil.collectAsState()
    // Local copy of the end time, edited inside the sheet before activation
    val (selectedUntil, setSelectedUntil) = remember { mutableStateOf(nonScorableUntil.value) }
    // Buttons use the theme's secondary colour with onSecondary text.
    val buttonColors = ButtonDefaults.buttonColors(
        contentColor = MaterialTheme.colors.onSecondary,
        backgroundColor = MaterialTheme.colors.secondary
    )
    val context = LocalContext.current

    // Looked up once through the current Context; the start and cancel labels are shared with the
    // incognito sheet.
    val title = remember { context.getString(R.string.non_scorable_title) }
    val description = remember { context.getString(R.string.non_scorable_description) }
    val primaryLabel = remember { context.getString(R.string.timed_mode_start) }
    val secondaryLabel = remember { context.getString(R.string.timed_mode_cancel) }
    // Opening the picker flips this flag, which also closes the bottom sheet through its closed
    // parameter.
    val (showPicker, setShowPicker) = remember { mutableStateOf(false) }

    CMSBottomSheet(
        onDismiss = onDismiss,
        closed = showPicker
    ) {
        TimedModeSheetContent(
            title,
            description,
            setSelectedUntil,
            selectedUntil,
            setShowPicker,
            onActivate,
            buttonColors,
            primaryLabel,
            nonScorableUntil,
            secondaryLabel
        )
    }
}
