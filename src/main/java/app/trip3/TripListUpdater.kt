package app.trip3

import androidx.datastore.preferences.core.edit
import com.miridex.graphql.model.UserTrip
import kotlinx.coroutines.launch

fun TripListUpdater(viewModel: TripsViewModel, list: List<UserTrip>) {
    viewModel.scope.launch {
        // In-memory state is set before the store write. The most recent trip is the list's first
        // element, or null when the list is empty.
        viewModel.trips.value = list
        viewModel.appState.setHasAnyTrips(list.isNotEmpty())
        viewModel.mostRecentTrip.value = list.firstOrNull()
        viewModel.getDataStore(viewModel.prefs.value)
            .edit(SaveTripsCoroutine(viewModel, list))
    }
}
