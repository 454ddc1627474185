/*
 * Fetches the user's fleets through repository.api as a flow collected on a main-thread scope. It
 * hands the last non-empty successful list to appState once that flow ends. Each call to
 * loadFleets cancels the collection kept in reloadJob before starting a new one.
 */
package app.trip3

import androidx.lifecycle.ViewModel
import logging.AppLogger
import app.sync.GraphqlKoinModuleAlt
import app.common.ThrowableFormatter
import com.miridex.common.ApplicationState
import com.miridex.common.model.CompanionFleet
import com.miridex.graphql.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent

class FleetsViewModel(
    private val repository: GraphqlKoinModuleAlt,
    val appState: ApplicationState,
) :
    ViewModel(), KoinComponent {

    private val scope = CoroutineScope(Dispatchers.Main)
    var reloadJob: Job? = null

    fun loadFleets() {
        // Kept per call. An empty success or an error leaves it unchanged, so a load with no
        // non-empty success passes an empty list on to setMyFleets.
        var fleets: List<CompanionFleet> = emptyList()
        reloadJob?.cancel()
        reloadJob = repository.api.fetchMyFleets()
            .onEach {
                if (it is Result.Success<*>) {
                    if ((it.data as List<*>).isEmpty()) {
                        AppLogger.logger.d()
                        return@onEach
                    }
                    fleets = it.data as List<CompanionFleet>
                } else if (it is Result.Error) {
                    it.message
                    it.exception?.let { t ->
                        ThrowableFormatter.log(t)
                    }
                    AppLogger.logger.e()
                }
            }.onCompletion {
                // the fetched fleets become the app's fleets (selected fleet, theme, features)
                appState.setMyFleets(fleets)
                // onCompletion also runs on cancellation and on failure. Its cause is null only
                // after normal completion.
                subscriptionErrorHandler(it, present = "syncs.fleetsReloadJob")
            }.catch {
                ThrowableFormatter.log(it)
            }.launchIn(scope)
    }

}
