package app.trip3

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import app.sync.TripSyncLambda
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

    @JvmField val tripState = MutableStateFlow<UserTrip?>(null)
    val tripFlow: MutableStateFlow<UserTrip?> = tripState

    /** The trip the map screen draws: the one [selectTrip] loads from the stored trip details. */
    val mapUiState: StateFlow<UserTrip?>
        get() = tripState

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
            .catch(TripSyncLambda(3, null, this))
            .launchIn(scope)
    }

    /**
     * Loads the details of [tripId] that [loadTrip] stored into the trip state, for the map screen.
     * The collection stops after the first stored value; a value that no longer decodes is logged.
     */
    fun selectTrip(tripId: String) {
        Timber.d(null as String?)
        refreshJob = TripFlow(context.userTripsStore.data, stringPreferencesKey(tripId), this, tripId)
            .catch { Timber.e(it, "Failed to deserialize trip") }
            .onEach(CancelJobCoroutine(this, null) as suspend (Any?) -> Unit)
            .launchIn(scope)
    }
}
