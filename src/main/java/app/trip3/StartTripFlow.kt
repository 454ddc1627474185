/*
 * Launches, on the trips view model's scope, one edit of its prefs data store, with
 * ClearAllTripsCoroutine as the edit block.
 */
package app.trip3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.launch

fun StartTripFlow(viewModel: TripsViewModel) {
    viewModel.scope.launch {
        with(viewModel) { prefs.dataStore }
            .edit(ClearAllTripsCoroutine(2, null) as suspend (MutablePreferences) -> Unit)
    }
}
