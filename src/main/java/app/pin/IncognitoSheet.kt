/*
 * Shows the incognito bottom sheet: it reads the current incognito end time from the injected
 * ApplicationState, keeps an editable local copy, and hands text, colours, state and callbacks to
 * TimedModeSheetContent. Confirmation goes out through onActivate with a Long end time, and
 * dismissal goes through onDismiss. A second flag controls whether a picker replaces the open
 * sheet.
 */
@file:JvmName("IncognitoSheet")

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
fun showIncognitoSheet(onDismiss: () -> Unit, onActivate: (Long) -> Unit) {
    val applicationState = koinInject<ApplicationState>()
    // collectAsState recomposes the sheet whenever the stored end time changes, but the local copy
    // below is seeded only once, because remember runs its initializer only on first composition.
    val incognitoUntil = applicationState.incognitoUntil.collectAsState()
    // Local copy of the end time, edited inside the sheet before activation
    val (selectedUntil, setSelectedUntil) = remember { mutableStateOf(incognitoUntil.value) }
    // Secondary background with onSecondary content, passed to the sheet's buttons.
    val buttonColors = ButtonDefaults.buttonColors(
        contentColor = MaterialTheme.colors.onSecondary,
        backgroundColor = MaterialTheme.colors.secondary
    )
    val context = LocalContext.current

    // Strings are resolved once and reused on later recompositions.
    val title = remember { context.getString(R.string.incognito_title) }
    val description = remember { context.getString(R.string.incognito_description) }
    val primaryLabel = remember { context.getString(R.string.timed_mode_start) }
    val secondaryLabel = remember { context.getString(R.string.timed_mode_cancel) }
    // The same flag is passed as the sheet's closed value, so setting it through setShowPicker
    // closes the sheet while the picker is shown.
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
            incognitoUntil,
            secondaryLabel
        )
    }
}
