/*
 * Holds the vacation tab's state in mutable state flows: load state, the current vacation, its
 * start and end dates and a calendar model. loadVacations collects vacations on an IO scope, keeps
 * the first one and calls refreshDates, which rebuilds the calendar selection and dates and sets
 * the state to CURRENT. Calendar taps go through onVacationFormChanged, which marks the state
 * DIRTY and updates the dates, and save hands the model to VacationSaver.
 */
package app.alrirex.ui

import app.calendar2.CalendarModel
import app.sync4.VacationSyncManager
import com.miridex.graphql.UserVacationsQuery
import com.miridex.graphql.model.Vacation
import datetime.toEpochMillis
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent

class VacationViewModel(
	val repository: VacationSyncManager,
) : KoinComponent {
	val scope = CoroutineScope(Dispatchers.IO)
	val stateFlow: MutableStateFlow<VacationLoadState> = MutableStateFlow(
		VacationLoadState.NONE
	)
	val vacationFlow: MutableStateFlow<Vacation?> = MutableStateFlow(
		null
	)
	val startDateFlow: MutableStateFlow<Date?> = MutableStateFlow(
		null
	)
	val endDateFlow: MutableStateFlow<Date?> = MutableStateFlow(
		null
	)
	val dateRangeFlow: MutableStateFlow<CalendarModel> = MutableStateFlow(
		CalendarModel()
	)
	/**
	 * These point to the same flows as the fields above, so writes through either name are seen by
	 * both.
	 */
	val state = stateFlow
	val vacation = vacationFlow
	val startDate = startDateFlow
	val endDate = endDateFlow
	val dateRange = dateRangeFlow
	/** The calendar the vacation tab edits. */
	val vacationForm = dateRangeFlow

	/** A day tapped in the calendar: the selection takes it, and a start date makes the vacation edited. */
	fun onVacationFormChanged(date: LocalDate) {
		val calendar = dateRangeFlow.value
		calendar.state.value = calendar.select(date)
		// With no start selected yet, nothing else changes and the state stays as it was.
		val start = calendar.state.value.selectedStartDate ?: return
		// A single tapped day counts as both ends, so tapping only June 3 gives a start and end of
		// June 3.
		val end = calendar.state.value.selectedEndDate ?: start
		stateFlow.value = VacationLoadState.DIRTY
		startDateFlow.value = Date.from(start.atStartOfDay(ZoneId.systemDefault()).toInstant())
		endDateFlow.value = Date.from(end.atStartOfDay(ZoneId.systemDefault()).toInstant())
	}

	fun save() = VacationSaver(this).save()

	fun loadVacations() {
		repository.graphqlApi.getVacations()
			.onEach { vacations ->
				vacationFlow.value = (vacations as List<UserVacationsQuery.UserVacation>?)?.firstOrNull()?.let(Vacation::fromGQLObject)
				refreshDates()
			}
			.catch { e -> e.printStackTrace() }
			.launchIn(scope)
	}

	fun refreshDates() {
		// Process dates
		dateRangeFlow.value = CalendarModel()
		vacationFlow.value?.let {
			startDateFlow.value = Date(it.startTime.toEpochMillis())
			val startCalendar = dateRangeFlow.value
			// Start is selected first and end second on the same calendar.
			startCalendar.state.value = startCalendar.select(startDateFlow.value?.toInstant()
				?.atZone(ZoneId.systemDefault())?.toLocalDate()!!)

			endDateFlow.value = Date(it.endTime.toEpochMillis())
			val endCalendar = dateRangeFlow.value
			endCalendar.state.value = endCalendar.select(endDateFlow.value?.toInstant()
				?.atZone(ZoneId.systemDefault())?.toLocalDate()
				?.atStartOfDay()?.toLocalDate()!!)
		}
		// The state is still set to CURRENT when there is no vacation.
		if (vacationFlow.value == null) {
			startDateFlow.value = null
			endDateFlow.value = null
		}

		// Update state
		stateFlow.value = VacationLoadState.CURRENT
	}
}
