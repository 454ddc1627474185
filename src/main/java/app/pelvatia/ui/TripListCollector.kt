/*
 * Restarts the trip-list mapping whenever the combined settings change. Each call turns the
 * settings list into a UiConfig, then collects the repository's trips flow in the view model's
 * scope and maps every emission with that config.
 */
package app.pelvatia.ui

import android.content.Context
import com.miridex.common.ApplicationState
import com.miridex.common.utils.SpeedDistanceUnit
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TripListCollector(
        private val viewModel: TripListViewModel,
        private val context: Context
) {
    suspend operator fun invoke(values: Any?) {
        val args = values as List<*>

        // The old job is cancelled first so that a collection using stale settings cannot
        // overwrite the list after the new one starts.
        viewModel.collectJob?.cancel()

        val config = UiConfig(
                fnolEnabled = args[0] == ApplicationState.FleetFeatures.Fnol,
                sledTestEnabled = args[1] as Boolean,
                appLanguage = args[2] as String,
                speedDistanceUnit = args[3] as SpeedDistanceUnit
        )

        viewModel.collectJob = viewModel.repository.tripsFlow
                .onEach { TripListMapper(viewModel, context, config)(it) }
                .launchIn(viewModel.scope)
    }
}
