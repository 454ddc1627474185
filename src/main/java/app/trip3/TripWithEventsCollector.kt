/*
 * Builds the collector loadTrip uses: each emitted trip, null included, replaces the view model's
 * trip state and is then written under tripId via SaveTripForKeyCoroutine.
 */
package app.trip3

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.miridex.graphql.model.UserTrip

fun TripWithEventsCollector(
    viewModel: TripDetailViewModel,
    tripId: String
): suspend (UserTrip?) -> Unit {
    return { trip: UserTrip? ->
        viewModel.tripFlow.value = trip
        with(viewModel) { context.userTripsStore }.edit(SaveTripForKeyCoroutine(tripId, trip, null) as suspend (MutablePreferences) -> Unit)
    }
}
