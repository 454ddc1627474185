/*
 * Stores an edited vacation and marks the load state current.
 */
package app.alrirex.ui

import com.miridex.graphql.model.Vacation

suspend fun VacationViewModel.saveVacation(
	vacation: Vacation,
) {
	repository.updateVacation(vacation)
	stateFlow.value = VacationLoadState.CURRENT
}
