/*
 * Stores the given schedule and applies it, leaving the load state unchanged.
 */
package app.alrirex.ui

import com.miridex.graphql.model.WorkSchedule

suspend fun WorkScheduleViewModel.saveWorkSchedule(
	workSchedule: WorkSchedule,
) {
	repository.updateWorkSchedule(workSchedule)
	applySchedule(workSchedule)
}
