package app.trip3

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import timber.log.Timber
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.model.UserTrip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent

class TripDetailViewModel(
    private val api: GraphqlApi
) : ViewModel(), KoinComponent {
    /**
     * This is a scope of its own on the IO dispatcher, separate from viewModelScope.
     */
    val scope = CoroutineScope(Dispatchers.IO)
    val context by lazy {
        getKoin().get<Context>()
    }
    /**
     * Unknown JSON keys are ignored instead of failing decoding.
     */
    val json = Json { ignoreUnknownKeys = true }
    /**
     * All trip details share one preferences file named "usertrips".
     */
    val Context.userTripsStore by preferencesDataStore(name = "usertrips")

    private val tripState = MutableStateFlow<UserTrip?>(null)
    val tripFlow: MutableStateFlow<UserTrip?> = tripState

    private var tripJob: Job? = null
    @JvmField var refreshJob: Job? = null

    fun loadTrip(tripId: String) {
        Timber.d(null as String?)
        // Cancelling the previous job keeps a slower earlier trip from overwriting the one
        // requested now.
        tripJob?.cancel()
        // Clearing first hides the previous trip while the new one loads.
        tripState.value = null
        tripJob = (api.getTripWithEvents(tripId) as Flow<UserTrip?>)
            .onEach(TripWithEventsCollector(this, tripId))
            .catch { tripState.value = null }
            .launchIn(scope)
    }

}
