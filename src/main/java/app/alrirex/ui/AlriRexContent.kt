package app.alrirex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.graphql.model.WorkHours
import app.shift.ui.ShiftChange
import app.shift.ui.TimeSheet
import com.miridex.common.ui.ModalDialog
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Main content component for Incognito Programming fragment
 * Handles tab navigation and content switching between different views
 */
@Composable
fun AlriRexContent(
    fragment: com.miridex.alrirex.AlriRexFragment,
    programmingState: ProgrammingTab,
    minHour: Int,
    maxHour: Int,
    handleStartChange: (Int) -> Unit,
    onTimeChange: (ShiftChange) -> Unit,
    handleEndChange: (Int) -> Unit,
    selectedTabIndex: Int,
    tabTitles: List<String>,
    formatter: TimeFormatter,
    locale: Locale,
) {

    // Children are stacked in order, so the TimeSheet drawn last sits above the tabs and content.
    Box(
        modifier = Modifier.fillMaxWidth(), // Ensure Box takes full width
        contentAlignment = Alignment.TopStart // Align content to the top start
    ) {
        // Warning dialog
        if (fragment.isDialogShown) {
            // This scope is remembered only while the dialog is shown. It is cancelled when the
            // dialog leaves composition.
            val scope = rememberCoroutineScope()
            ModalDialog(
                fragment.getString(R.string.pi_reset_dialog_title),
                fragment.getString(R.string.pi_reset_dialog_message),
                stringResource(R.string.delete_confirm),
                stringResource(R.string.delete_cancel),
                { fragment.isDialogShown = false },
                remember(fragment, scope) {
                    // Keyed on fragment and scope, so the same callback instance
                    // survives recompositions until one of them changes.
                    {
                        fragment.isDialogShown = false
                        val viewModel = fragment.viewModelHolder.value
                        viewModel.vacation.value?.let { scope.launch { viewModel.deleteVacation(it) } }
                    }
                },
            )
        }

        // Top navigation tabs
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(
                start = 20.dp, end = 20.dp, top = 0.dp, bottom = 0.dp
            )
        ) {
            TabRow(
                containerColor = MaterialTheme.colorScheme.background,
                selectedTabIndex = selectedTabIndex,
                contentColor = MaterialTheme.colorScheme.onBackground,
            ) {
                ProgrammingTabs(
                    tabTitles, selectedTabIndex, formatter
                )
            }

            // Main content area
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.fillMaxSize()
            ) {
                // Any tab index other than 0 or 1 leaves the content area empty.
                when (selectedTabIndex) {
                    0 -> fragment.ShiftContent(
                        fragment.appStateHolder.value,
                        fragment.vacationHolder.value,
                        remember(onTimeChange) { { index: Int, isStartTime: Boolean, shift: WorkHours -> onTimeChange(ShiftChange(index, isStartTime, shift)) } },
                    )

                    1 -> fragment.ViewModelContent(
                        fragment.viewModelHolder.value, locale
                    )
                }
            }
        }

        // The TimeSheet is shown only in the TimeSelection state and overlays the rest of the Box.
        // Keyed on the shown time, so the sheet starts afresh when it moves on to the end time.
        if (programmingState == ProgrammingTab.TimeSelection) key(minHour, maxHour) { TimeSheet(
            minHour,
            maxHour,
            remember(handleStartChange) {
                // Cancelling hands the handler no time.
                { handleStartChange(0) }
            },
            remember(handleEndChange) {
                { hour: Int, minute: Int -> handleEndChange(hour * 60 + minute) }
            }
        ) }
    }
}
