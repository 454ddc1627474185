/*
 * Hosts the home screen as a Compose view inside a fragment. Creating the view asks the
 * Koin-provided TripsViewModel to reload past trips and then renders HomeComposables, and onResume
 * hides the action bar on each return to the foreground. HomeContent is a separate composable that
 * combines the work schedule and vacation flows from injected view models with the countdown and
 * vacation end times into two titles and two texts. It hands these, together with a logout
 * callback, to SafetyHome.
 */
package com.miridex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.miridex.R
import com.miridex.common.CommonFragment
import com.miridex.common.utils.DateUtils
import app.ecall.ui.SafetyHome
import home.countdown.HomeComposables
import org.koin.compose.koinInject
import org.koin.core.component.get
import app.trip3.TripsViewModel
import app.alrirex.ui.VacationViewModel
import app.alrirex.ui.WorkScheduleViewModel

class HomeFragment : CommonFragment() {

    @Composable
    fun HomeContent(
        countdownEnd: Long,
        vacationEnd: Long,
        onLogout: () -> Unit,
    ) {
        val context = LocalContext.current
        val timeOutside = stringResource(R.string.timeOutsideControlledWorkHours)
        val vacationUntil = stringResource(R.string.vacationUntil)

        // Work schedule from the injected view model and the title derived from it
        val workScheduleViewModel = koinInject<WorkScheduleViewModel>()
        val workSchedule by workScheduleViewModel.scheduleFlow.collectAsStateWithLifecycle()
        val (scheduleTitle, setScheduleTitle) = remember { mutableStateOf<String?>(null) }

        // Vacation from the injected view model and the title derived from it
        val vacationViewModel = koinInject<VacationViewModel>()
        val vacation by vacationViewModel.vacation.collectAsStateWithLifecycle()
        val (vacationTitle, setVacationTitle) = remember { mutableStateOf<String?>(null) }

        // Re-runs whenever the schedule or either end time changes; the title is set only when a
        // schedule exists and countdownEnd is positive, so a null schedule or a countdownEnd of 0
        // clears it to null.
        LaunchedEffect(workSchedule, countdownEnd, vacationEnd) {
            setScheduleTitle(
                if (workSchedule != null && countdownEnd > 0L) String.format(
                    timeOutside,
                    DateUtils.timerEndTimeToString(context, countdownEnd)
                ) else null
            )
        }

        // Vacation follows the same rule: a loaded vacation together with a positive vacationEnd
        // gives the formatted title, and anything else resets it to null.
        LaunchedEffect(vacation, countdownEnd, vacationEnd) {
            setVacationTitle(
                if (vacation != null && vacationEnd > 0L) String.format(
                    vacationUntil,
                    DateUtils.timerEndTimeToString(context, vacationEnd)
                ) else null
            )
        }

        // Timer tick pulse
        val tickState = remember { mutableLongStateOf(0L) }
        val tick = tickState.value
        val updateTick: (Long) -> Unit = { tickState.value = it }
        // With a constant key this runs once when HomeContent enters composition, bumping the tick
        // from 0 to 1 and so causing one recomposition; onDispose has nothing to release.
        DisposableEffect(true) {
            updateTick(tick + 1)
            onDispose { }
        }

        // Unlike the titles, these texts depend only on the end times and are recomputed on every
        // recomposition, so they appear even before the view model flows emit.
        val collisionText = if (countdownEnd > 0L) String.format(
            stringResource(R.string.timeOutsideControlledWorkHours),
            DateUtils.timerEndTimeToString(context, countdownEnd)
        ) else null
        val vacationText = if (vacationEnd > 0L) String.format(
            stringResource(R.string.vacationUntil),
            DateUtils.timerEndTimeToString(context, vacationEnd)
        ) else null

        // Keyed on onLogout, the wrapper lambda keeps the same identity across recompositions
        // until a different callback is passed in.
        val onLogoutCallback = remember(onLogout) { { onLogout() } }

        SafetyHome(
            scheduleTitle,
            vacationTitle,
            collisionText,
            vacationText,
            onLogoutCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also {
        // Opening home loads the past trips, as a pull does; the indicator shows until they
        // arrive (the session that loads them after sign-in is out of the build).
        get<TripsViewModel>().reloadPastTrips()
    }.apply {
        // Both end times are ApplicationState's incognito and non-scorable times
        // (HomeComposables). A value of 0 or below suppresses the matching texts.
        setContent {
            HomeComposables(this@HomeFragment, 2).Content()
        }
    }

    override fun onResume() {
        // This runs on every resume, so the bar is hidden again each time this fragment comes back
        // to the foreground.
        setActionBarHidden(true)
        super.onResume()
    }
}
