/*
 * Launches, on the view model's IO scope, one edit of its usertrips preference store, with
 * ClearTripCoroutine as the edit block.
 */
package app.trip3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.launch

fun InitialTripLoader(viewModel: TripDetailViewModel) {
    viewModel.scope.launch {
        with(viewModel) { context.userTripsStore }.edit(ClearTripCoroutine(2, null) as suspend (MutablePreferences) -> Unit)
    }
}
