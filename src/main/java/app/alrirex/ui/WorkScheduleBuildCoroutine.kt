package app.alrirex.ui

import com.miridex.graphql.model.WorkSchedule

suspend fun WorkScheduleViewModel.buildWorkSchedule() {
	val schedule = WorkSchedule(
		workHours = workHoursState.value,
		timeZoneId = tz,
		enabled = enabledState.value,
		reminders = remindersState.value,
	)
	repository.updateWorkSchedule(schedule)
	applySchedule(schedule)
	// The state is marked current only after the save and apply both complete.
	loadingState.value = WorkScheduleLoadState.CURRENT
}
