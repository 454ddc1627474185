/*
 * Shows a fragment whose Compose screen has two tabs and a sheet for picking shift start and end
 * times, driven by injected view models. onCreateView shows the action bar, registers a menu
 * provider tied to the view lifecycle and sets ProgrammingContent as the content.
 * ProgrammingContent keeps the selected shift time, the two numbers that seed the sheet and the
 * edit mode in remembered state. Choosing a shift time fills these values and opens the sheet, and
 * each picked time is handed to the work schedule view model. ViewModelContent and ShiftContent
 * turn view model load states into loading, visibility and saving flags for their screens.
 */
package com.miridex.alrirex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.shift.ui.ShiftChange as CalendarDay
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.ui.BackPressHandler
import app.alrirex.ui.ProgrammingTab as EditMode
import app.alrirex.ui.IncognitoMenuProvider
import app.alrirex.ui.AlriRexContent
import app.alrirex.ui.VacationState
import app.alrirex.ui.VacationViewModel
import app.alrirex.ui.WorkScheduleViewModel
import app.alrirex.ui.WorkScheduleLoadState as WorkState
import com.miridex.graphql.model.WorkHours
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import app.alrirex.ui.ScreenContentLambda
import app.shift.ui.ShiftScreen
import com.miridex.companion.R

class AlriRexFragment : CommonFragment() {
    val appStateHolder = inject<ApplicationState>()
    val viewModelHolder = inject<VacationViewModel>()
    val vacationHolder = inject<WorkScheduleViewModel>()
    var isDialogShown by mutableStateOf(false)

    private lateinit var menuProvider: IncognitoMenuProvider
    /**
     * Starts null; while it is null, the safe call in the visibility effect of ProgrammingContent
     * does nothing.
     */
    var menuItem: MenuItem? = null

    @Composable
    fun ProgrammingContent(selectedLocale: Locale) {
        // The shift time being edited; null means no sheet is open, and going back to null
        // triggers the reset in the DisposableEffect below.
        val (selectedDayInCalendar, setSelectedDayInCalendar) = remember { mutableStateOf<CalendarDay?>(null) }
        // pickTime puts the part of the time before ':' here and the part after it into
        // endTimeResult, so "08:30" gives 8 and 30; both go to AlriRexContent as minHour and
        // maxHour.
        val (startTimeResult, setStartTimeResult) = remember { mutableIntStateOf(0) }
        val (endTimeResult, setEndTimeResult) = remember { mutableIntStateOf(0) }
        val (message, setMessage) = remember { mutableStateOf<String?>(null) }
        val (editMode, setEditMode) = remember { mutableStateOf(EditMode.None) }
        // Selected tab index, written by AlriRexContent through the formatter callback.
        val (lastPage, setLastPage) = remember { mutableIntStateOf(0) }
        val vacations by viewModelHolder.value.vacation.collectAsState()
        // Keyed on Unit, so it runs once when this content enters composition: it loads vacations
        // and starts observing the work schedule.
        LaunchedEffect(Unit) {
            viewModelHolder.value.loadVacations()
            vacationHolder.value.observeWorkSchedule()
        }
        // Reruns on every tab or vacation change; the menu item shows only on tab index 1 once
        // vacations are non-null.
        LaunchedEffect(lastPage, vacations) {
            menuItem?.isVisible = lastPage == 1 && vacations != null
        }
        // A message is shown only while a shift is selected; clearing the selection afterwards
        // also resets the sheet through the effect below.
        LaunchedEffect(message, selectedDayInCalendar) {
            if (message != null && selectedDayInCalendar != null) {
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                setSelectedDayInCalendar(null)
            }
        }
        val tabTitles = listOf(
            stringResource(R.string.alrirex_tab_first),
            stringResource(R.string.alrirex_tab_second),
        )
        // Back press closes the open editor
        BackPressHandler({ setEditMode(EditMode.None) }, editMode != EditMode.None)
        // Also runs on first composition, when the selection is null, so the seeds start at 0 with
        // the editor closed; onDispose has nothing to undo.
        DisposableEffect(selectedDayInCalendar) {
            if (selectedDayInCalendar == null) {
                setStartTimeResult(0)
                setEndTimeResult(0)
                setEditMode(EditMode.None)
            }
            onDispose { }
        }
        // Opens the time sheet on the shift time [CalendarDay] names, at that time.
        val pickTime = { change: CalendarDay ->
            val time = (if (change.isStartTime) change.hour.startTime else change.hour.endTime).split(":")
            setStartTimeResult(time[0].toInt())
            setEndTimeResult(time[1].toInt())
            setSelectedDayInCalendar(change)
            setEditMode(EditMode.TimeSelection)
        }
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
            AlriRexContent(
                fragment = this@AlriRexFragment,
                programmingState = editMode,
                minHour = startTimeResult,
                maxHour = endTimeResult,
                handleStartChange = { setSelectedDayInCalendar(null) },
                onTimeChange = pickTime,
                // A picked start time goes on to the same shift's end time; a picked end time closes the sheet.
                handleEndChange = { minutes ->
                    selectedDayInCalendar?.let { change ->
                        val hours = vacationHolder.value.onShiftTimePicked(change, minutes)
                        // The view model returns the updated hours; a picked start time reopens
                        // the sheet on a copy marked as end time with those hours, so it is seeded
                        // from the new end time.
                        if (change.isStartTime) pickTime(change.copy(isStartTime = false, hour = hours)) else setSelectedDayInCalendar(null)
                    }
                },
                selectedTabIndex = lastPage,
                tabTitles = tabTitles,
                formatter = setLastPage,
                locale = selectedLocale,
            )
        }
    }

    @Composable
    fun ViewModelContent(
        viewModel: VacationViewModel, locale: Locale
    ) {
        val vacationState by viewModel.stateFlow.collectAsState()
        val scope = rememberCoroutineScope()
        val vacationForm by viewModel.vacationForm.collectAsState()

        // ERROR is counted as loading, so an error state shows the same loading UI as LOADING.
        val isLoading = when (vacationState) {
            VacationState.LOADING, VacationState.ERROR -> true
            else -> false
        }
        // isVisible and isSaving are always opposites, both derived from SAVING alone.
        val isVisible = vacationState != VacationState.SAVING
        val isSaving = vacationState == VacationState.SAVING

        // save runs in a coroutine scope tied to this composable, so it is cancelled if the
        // content leaves composition.
        ScreenContentLambda(
            vacationForm,
            locale,
            isLoading,
            isVisible,
            isSaving,
            { viewModel.onVacationFormChanged(it) },
            { scope.launch { viewModel.save() } })
    }

    @Composable
    fun ShiftContent(
        appState: ApplicationState,
        viewModel: WorkScheduleViewModel,
        onShiftTimeClicked: (Int, Boolean, WorkHours) -> Unit
    ) {
        val workState by viewModel.loadingState.collectAsState()
        val validationError by viewModel.enabledState.collectAsState()
        val workSchedule by viewModel.remindersState.collectAsState()
        val workHours by viewModel.workHoursState.collectAsState()
        val selectedLanguage by appState.selectedLanguage.collectAsState()
        val selectedCountry by appState.selectedLanguageCountry.collectAsState()
        // derivedStateOf rebuilds the Locale whenever the language or the country changes;
        // remember keeps the same derived state across recompositions.
        val languageLocale by remember {
            derivedStateOf { Locale(selectedLanguage, selectedCountry) }
        }
        // Only LOADING replaces the screen with a spinner; during SAVING the screen stays, marked
        // busy, not enabled and saving.
        val isBusy = when (workState) {
            WorkState.LOADING, WorkState.SAVING -> true
            else -> false
        }
        if (workState == WorkState.LOADING) {
            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
        } else {
            ShiftScreen(
                languageLocale,
                isBusy,
                validationError,
                workState != WorkState.SAVING,
                workState == WorkState.SAVING,
                workSchedule,
                workHours,
                onShiftTimeClicked,
                { viewModel.onScheduleChanged(it) },
                { index, hours -> viewModel.onWorkHoursChanged(index, hours) },
                { viewModel.onRemindersChanged(it) },
                { viewModel.save() })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = requireContext().run {
        setActionBarHidden(false)
        // Registering with viewLifecycleOwner removes the provider when the view is destroyed; a
        // new one is made for each created view.
        menuProvider = IncognitoMenuProvider(this@AlriRexFragment).also {
            requireActivity().addMenuProvider(it, viewLifecycleOwner)
        }
        ComposeView(this).apply {
            setContent {
                // The default locale is read when the content is first composed and passed to the
                // tabs.
                ProgrammingContent(Locale.getDefault())
            }
        }
    }
}
