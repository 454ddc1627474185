/*
 * Builds a schedule from the current hours, time zone, enabled flag and reminders, stores it,
 * applies it and marks the state current.
 */
package app.alrirex.ui

import com.miridex.graphql.model.WorkSchedule

suspend fun WorkScheduleViewModel.buildWorkSchedule() {
	val schedule = WorkSchedule(
		workHours = workHoursFlow.value,
		tzName = timeZoneId,
		enabled = enabledFlow.value,
		weeklyReminders = remindersFlow.value,
	)
	repository.updateWorkSchedule(schedule)
	applySchedule(schedule)
	loadingFlow.value = WorkScheduleLoadState.CURRENT
}
