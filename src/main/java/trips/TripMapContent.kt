package trips

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.map.marker.showTripDetails
import app.pelvatia.ui.TripItem
import com.miridex.common.ApplicationState
import com.miridex.graphql.model.UserTrip
import org.koin.compose.koinInject

/**
 * The trip map screen: the trip's places above its route and event markers. A loaded trip that
 * recorded no events has no route, and shows [errorTitle] and [errorMessage] instead.
 */
@Composable
fun TripMapContent(
    trip: TripItem?,
    hasFleetFeatures: Boolean,
    errorTitle: String,
    errorMessage: String,
    mapState: UserTrip?,
    sledTest: Boolean,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        trip?.let { Text(it.tripStartLocation + it.locationSeparator + it.tripEndLocation, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium) }
        if (mapState != null && mapState.events.isNullOrEmpty()) {
            Text(errorTitle, modifier = Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleSmall)
            Text(errorMessage, modifier = Modifier.padding(16.dp))
        } else {
            TripRouteMap(Modifier.fillMaxSize(), mapState, hasFleetFeatures, sledTest)
        }
    }
}

/**
 * The route and event markers of [trip] in the theme's primary colours and the chosen speed unit:
 * with [fnol] the emergency events, with [sledTest] the crash details.
 */
@Composable
fun TripRouteMap(modifier: Modifier, trip: UserTrip?, fnol: Boolean, sledTest: Boolean) {
    val appState = koinInject<ApplicationState>()
    val colors = appState.themeColorCodes.collectAsState().value
    val unit = appState.speedUnit.collectAsState().value
    showTripDetails(modifier, trip, sledTest, fnol, colors.primary[0], colors.primaryVariant[0], unit)
}
