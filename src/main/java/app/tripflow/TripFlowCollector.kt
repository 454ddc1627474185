package app.tripflow

import androidx.datastore.preferences.core.Preferences
import app.trip3.TripDetailViewModel
import com.miridex.graphql.model.UserTrip
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the stored trip details for [TripFlow][app.trip3.TripFlow]: the JSON that the details
 * screen saved under [key] becomes the view model's trip, and [downstream] is told (with Unit); while
 * nothing is stored for the trip, nothing is emitted.
 */
class TripFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: Preferences.Key<String>,
    private val viewModel: TripDetailViewModel,
    private val tripKey: String,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val stored = value[key] ?: return
        val trip = viewModel.json.decodeFromString(UserTrip.serializer(), stored)
        viewModel.tripState.value = trip
        downstream.emit(Unit)
    }
}
