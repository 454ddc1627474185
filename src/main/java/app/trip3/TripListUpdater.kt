/*
 * Publishes a fetched trip list to the view model by setting trips, the any-trips flag and the
 * first trip as most recent, then persists the list through a prefs edit using SaveTripsCoroutine.
 */
package app.trip3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.miridex.graphql.model.UserTrip
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TripListUpdater(private val viewModel: TripsViewModel, private val list: List<UserTrip>, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.trips.value = list
        viewModel.appState.setHasAnyTrips(list.isNotEmpty())
        // An empty list sets mostRecentTrip to null.
        viewModel.mostRecentTrip.value = list.firstOrNull()
        with(viewModel) { prefs.dataStore }
            .edit(SaveTripsCoroutine(viewModel, list, null) as suspend (MutablePreferences) -> Unit)
    }
}
