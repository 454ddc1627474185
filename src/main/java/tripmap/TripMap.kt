package tripmap

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.trip3.TripDetailViewModel
import com.miridex.common.ApplicationState
import org.koin.compose.koinInject
import trips.TripRouteMap

/**
 * The trip details' map preview: the route and event markers of the trip the details screen
 * loaded, as the map screen draws them; a tap calls [onMapReady].
 */
@Composable
fun TripMap(modifier: Modifier, onMapReady: () -> Unit) {
    val trip = koinInject<TripDetailViewModel>().tripFlow.collectAsState().value
    val appState = koinInject<ApplicationState>()
    val fnol = appState.fleetFeatures.collectAsState().value == ApplicationState.FleetFeatures.Fnol
    Box(modifier = modifier.clickable(onClick = onMapReady)) {
        TripRouteMap(Modifier.fillMaxSize(), trip, fnol, appState.sledTest.collectAsState().value)
    }
}
