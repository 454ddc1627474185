/*
 * Removes a vacation through the repository, then clears and recomputes the dates.
 */
package app.alrirex.ui

import com.miridex.graphql.model.Vacation

suspend fun VacationViewModel.deleteVacation(
	vacation: Vacation,
) {
	repository.removeVacation(vacation)
	vacationFlow.value = null
	refreshDates()
}
