/*
 * Lays out a padded column that, when a trip item is given, shows its start line at half opacity
 * and its recorded-events text, then always shows the trip details map for the current user trip.
 * The user trip and speed-unit states are read through value inside the composable, so a change to
 * either recomposes it.
 */
package app.pelvatia.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.TextStyles
import com.miridex.graphql.model.UserTrip
import app.map.marker.TripMapViews

@Composable
private fun TripSummaryContent(
    tripItem: TripItem?,
    isMetric: Boolean,
    activeTripMapZoom: String,
    activeTripMapCenter: String,
    userTrip: MutableState<UserTrip>,
    showAlternateSpeedUnit: MutableState<Boolean>,
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 32.dp)) {
        // Trip start details are rendered only when a trip item is given
        if (tripItem != null) {
            // The start string takes the item's icon and start city as its two format arguments.
            Text(
                stringResource(R.string.trip_start_time, tripItem.icon, tripItem.startCity),
                modifier = Modifier.alpha(0.5f)
            )
            // Vertical padding of 8 dp separates the events text from the start line above it.
            Text(
                text = tripItem.eventsRecordedText,
                modifier = Modifier.padding(0.dp, 8.dp),
                style = TextStyles.textListItemNormal()
            )
        }

        // Add map with the trip details
        TripMapViews.showTripDetails(
            modifier = Modifier.padding(top = 20.dp),
            userTrip = userTrip.value,
            showAlternateSpeedUnit = showAlternateSpeedUnit.value,
            existingTrip = isMetric,
            zoom = activeTripMapZoom,
            center = activeTripMapCenter,
            styleUrl = null
        )
    }
}
